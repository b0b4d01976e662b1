package com.galbevel.hpb.ride

import q1.f_2

object PagedListConfigFactory : () -> f_2.f_3 {
    /**
     * Each call builds a new value from the fixed numbers 20 and 10.
     */
    override fun invoke(): f_2.f_3 = f_2.f_3.a_2()
        .b(20)
        .c(10)
        .a()
}
