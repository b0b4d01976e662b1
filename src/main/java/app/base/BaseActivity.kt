package app.base

import dagger.android.support.DaggerAppCompatActivity

/**
 * The app's activities: each gets its members from the object graph's Android injector before it
 * is created.
 */
open class BaseActivity : DaggerAppCompatActivity()
