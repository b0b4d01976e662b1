package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class FontMaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): MaterialButton(context, attrs, defStyle){
}
