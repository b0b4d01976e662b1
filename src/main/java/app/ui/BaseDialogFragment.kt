package app.ui

import androidx.fragment.app.DialogFragment

/** The app's dialogs: each lays out its own view in onCreateView and sizes its window in onStart. */
open class BaseDialogFragment : DialogFragment()
