/*
 * Asks a camera app to save a photo at the given Uri and reports only whether the activity
 * returned RESULT_OK.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.CallSuper

open class TakePictureContract : ActivityResultContract<Uri, Boolean>() {
    /**
     * Overrides must call super, which sets the capture action and the output Uri.
     */
    @CallSuper
    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

    final override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Boolean>? {
        // Always null, so the camera is launched on every request.
        return null
    }
}
