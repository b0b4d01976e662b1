/*
 * Shows a support page in the device's language. When the view is created, the code picks a raw
 * HTML resource by matching the default locale's language code. It reads that resource as UTF-8
 * and renders it as styled text into the binding's supportContent view. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.galbevel.hpb.home

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.GiantGroup.app.TorlaNix2.R
import app.ui.binding.SupportBinding
import java.io.InputStream
import java.util.Locale
import logging.Logger

class SupportFragment : Fragment() {

    private var _binding: SupportBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only safe to use while
     * the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SupportBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var inputStream: InputStream? = null
        try {
            // Pick the support page matching the device language
            val language = Locale.getDefault().language
            // The first matching prefix wins. For example, "de" selects support_content_de, while
            // "pt" matches no branch and falls back to the default support_content.
            val rawResource = when {
                language.startsWith(Locale("de").language) -> R.raw.support_content_de
                language.startsWith(Locale("zh").language) -> R.raw.support_content_zh
                language.startsWith(Locale("fr").language) -> R.raw.support_content_fr
                language.startsWith(Locale("es").language) -> R.raw.support_content_es
                language.startsWith(Locale("it").language) -> R.raw.support_content_it
                language.startsWith(Locale("nl").language) -> R.raw.support_content_nl
                language.startsWith(Locale("ko").language) -> R.raw.support_content_ko
                language.startsWith(Locale("ja").language) -> R.raw.support_content_ja
                else -> R.raw.support_content
            }

            inputStream = resources.openRawResource(rawResource)
            // The whole resource is read into memory, and trimIndent strips the common leading
            // whitespace from its lines.
            val support = inputStream.readBytes().toString(Charsets.UTF_8).trimIndent()

            binding.supportContent.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(support, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(support)
                }
        } catch (e: Throwable) {
            Logger.error(e)
        } finally {
            // Runs whether or not reading succeeded; the stream is null if opening failed.
            inputStream?.close()
        }
    }
}
