/*
 * Shows the engine developer-options screen, selected by the key placed in its arguments at
 * construction. On Android versions before Q, it asks for external-storage write permission each
 * time its view is created.
 */
package com.galbevel.hpb.settings

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import app.debug.EngineFragment
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.galbevel.hpb.api.R

class DeveloperOptionsFragment : EngineFragment() {
    init {
        arguments = EngineFragment.createArguments("engine_developer_options")
    }

    private fun requestStoragePermission() {
        // From Q onward nothing is requested; below it, a themed dialog asks for write access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permissionRequest = PermissionRequest.Builder(
                this, 27, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)
                .build()
            EasyPermissions.requestPermissions(permissionRequest)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so coming back to the screen asks again while the
        // permission is still denied.
        requestStoragePermission()
    }

}
