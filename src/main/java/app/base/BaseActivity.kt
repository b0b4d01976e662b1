package app.base

import dagger.android.support.DaggerAppCompatActivity

/**
 * Base of the app's activities: an AppCompatActivity that is injected from the object graph and
 * serves its host fragments' injectors (the graph sets its Android injector).
 */
abstract class BaseActivity : DaggerAppCompatActivity()
