/*
 * Frame layout that inflates a loading layout into itself and drives three of its views: a
 * progress bar, a retry button and a placeholder text. Construction leaves the placeholder
 * invisible and the bar gone. setStartLoading hides the placeholder, then calls startLoading or
 * stopLoading to fade the bar and change its visibility. setRetryAction wires or clears the retry
 * click, and setResultIndicator shows non-blank text in the placeholder or clears and hides it.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LoadingBinding
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible

class LoadingFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LoadingBinding

    init {
        binding = LoadingBinding.inflate(LayoutInflater.from(context), this)
        setStartLoading(false)
        // setStartLoading(false) only makes the bar invisible; gone also drops it from layout
        // until startLoading makes it visible again.
        binding.progressBar.gone()
    }

    fun startLoading() {
        binding.progressBar.bringToFront()
        binding.progressBar.visible()
        binding.progressBar.animate().alpha(1f).setDuration(500L).start()
    }

    fun stopLoading() {
        binding.progressBar.animate().alpha(0f).setDuration(500L).start()
        binding.progressBar.invisible()
    }

    fun setRetryAction(isEnabled: Boolean, action: () -> Unit) {
        runCatching {
            if (isEnabled) {
                binding.retryButton.setOnClickListener {
                    // Clearing clickable right away makes further taps do nothing until
                    // setRetryAction is called again, since both of its branches restore
                    // clickability.
                    binding.retryButton.isClickable = false
                    action()
                }
                binding.retryButton.visible()
            } else {
                binding.retryButton.isClickable = true
                binding.retryButton.setOnClickListener(null)
                binding.retryButton.invisible()
            }
        }.onFailure {
            binding.retryButton.isClickable = true
        }
    }

    fun setResultIndicator(displayName: String) {
        displayName.takeIf { it.isNotBlank() }?.run {
            binding.placeholder.visible()
            binding.placeholder.text = this
        } ?: kotlin.run {
            binding.placeholder.text = ""
            binding.placeholder.invisible()
        }
    }

    fun setStartLoading(isLoading: Boolean) {
        binding.placeholder.invisible()
        if (isLoading) {
            startLoading()
        } else {
            stopLoading()
        }
    }
}
