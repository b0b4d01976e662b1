package bridge

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** What the ID screens tell the Flutter side, and the way from them to the main screen. */
interface FlutterIdBridge {

    fun changeMigrationPassMessageCheck(checked: Boolean)

    fun navigateToMain(activity: FragmentActivity?, fragment: Fragment?)

    fun changeUserTrigger(triggered: Boolean)
}
