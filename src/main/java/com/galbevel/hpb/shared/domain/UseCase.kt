/*
 * Groups function-shaped interfaces for use cases. Each one exposes a single invoke operator, so
 * an instance is called like a function. The variants differ by arity (one to five inputs), by
 * whether they return an output, by suspend, and by the RxJava type they return.
 */
package com.galbevel.hpb.shared.domain

import java.io.IOException
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface UseCase {
	
	/**
	 * The suspend variants take one input. This one returns nothing, and the next returns O.
	 */
	interface SuspendJustExecute<I> {
		suspend operator fun invoke(input: I)
	}
	
	interface SuspendExecute<I, O> {
		suspend operator fun invoke(input: I): O
	}
	
	interface JustExecute<I> {
		operator fun invoke(input: I)
	}
	
	interface JustExecuteArgument2<I, I2> {
		operator fun invoke(input1: I, input2: I2)
	}
	
	interface JustExecuteArgument3<I, I2, I3> {
		operator fun invoke(input1: I, input2: I2, input3: I3)
	}
	
	interface Execute<I, O> {
		@Throws(IOException::class)
		operator fun invoke(input: I): O
	}
	
	interface ExecuteArgument2<I1, I2, O> {
		operator fun invoke(input1: I1, input2: I2): O
	}
	
	interface ExecuteArgument3<I1, I2, I3, O> {
		operator fun invoke(input1: I1, input2: I2, input3: I3): O
	}
	
	interface ExecuteArgument4<I1, I2, I3, I4, O> {
		operator fun invoke(
			input1: I1,
			input2: I2,
			input3: I3,
			input4: I4
		): O
	}
	
	interface ExecuteArgument5<I1, I2, I3, I4, I5, O> {
		operator fun invoke(
			input1: I1,
			input2: I2,
			input3: I3,
			input4: I4,
			input5: I5
		): O
	}
	
	/**
	 * The reactive variants each take a single input. O is the element type of the returned
	 * stream.
	 */
	interface ReactiveFlowable<I, O> {
		operator fun invoke(input: I): Flowable<O>
	}
	
	interface ReactiveObservable<I, O> {
		operator fun invoke(input: I): Observable<O>
	}
	
	interface ReactiveSingle<I, O> {
		operator fun invoke(input: I): Single<O>
	}
	
	interface ReactiveMaybe<I, O> {
		operator fun invoke(input: I): Maybe<O>
	}
}
