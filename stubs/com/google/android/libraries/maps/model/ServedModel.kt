// Stand-in for value classes of the Maps SDK v3 beta (com.google.android.libraries.maps.model),
// which no registry serves: the app's LatLng, LatLngBounds, CameraPosition and JointType are the
// same values as those of play-services-maps, which is served, so they name those classes. This
// also lets the served android-maps-utils (PolyUtil, SphericalUtil) take the app's points.
@file:JvmName("ServedModel")

package com.google.android.libraries.maps.model

typealias LatLng = com.google.android.gms.maps.model.LatLng
typealias LatLngBounds = com.google.android.gms.maps.model.LatLngBounds
typealias CameraPosition = com.google.android.gms.maps.model.CameraPosition
typealias JointType = com.google.android.gms.maps.model.JointType
