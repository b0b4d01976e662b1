/*
 * Lets the user pick the app language from a list of cards and shows the current choice on the
 * profile card. A tap maps the card's label to a Locale, stores its language code in the
 * preference store, and then recreates the activity. There is one exception: when the connected
 * bike is a smart gateway, the language is first sent to the bike, and the activity is recreated
 * only when observeViewModel sees the send complete. onResume derives the profile label from the
 * default locale, so after recreation it shows whatever locale the activity came up with.
 */
package com.galbevel.hpb.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.childViews
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.google.android.material.card.MaterialCardView
import app.ui.binding.FragmentAppLanguageBinding
import logging.Logger
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.ConnectionState
import java.util.Locale

class AppLanguageFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val preferenceStore: PreferenceStore,
    private val profileCardDelegate: AvatarViewDelegate
) : Fragment() {
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }

    private var binding: FragmentAppLanguageBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
     */
    private val vb: FragmentAppLanguageBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLanguageBinding.inflate(inflater)
        return vb.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.toolbar_app_language)

        // Show the current language on the profile card
        val language = Locale.getDefault().language.toString()
        // Only the language code is compared, so any Chinese default locale, such as zh_CN, gives
        // "zh" and shows the Chinese label just as zh_TW does. An unlisted language, such as "pt",
        // falls back to the English label.
        vb.profileCard.root.findViewById<TextView>(R.id.tv_card_username).text = when (language) {
            Locale(Locale.TAIWAN.language, Locale.TAIWAN.country).language -> getString(R.string.setting_language_zh)
            Locale("de").language -> getString(R.string.setting_language_de)
            Locale("fr").language -> getString(R.string.setting_language_fr)
            Locale("es").language -> getString(R.string.setting_language_es)
            Locale("it").language -> getString(R.string.setting_language_it)
            Locale("nl").language -> getString(R.string.setting_language_nl)
            Locale("ja").language -> getString(R.string.setting_language_ja)
            Locale("ko").language -> getString(R.string.setting_language_ko)
            Locale("pl").language -> getString(R.string.setting_language_pl)
            else -> getString(R.string.setting_language_en)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupLanguageCards()
        setupProfileCard()
    }

    private fun setupLanguageCards() {
        // runCatching only guards the wiring of listeners; an exception thrown later inside a
        // click listener runs outside it and is not caught here.
        runCatching {
            vb.cardLanguages.childViews.filterIsInstance<MaterialCardView>().forEach { card ->
                card.setOnClickListener {
                    // The locale is picked by matching the card's displayed text against the
                    // string resources, so each label must equal one of them exactly; any other
                    // text maps to English.
                    val countryText = card.findViewById<TextView>(R.id.tv_text).text

                    val locale = when (countryText.toString()) {
                        getString(R.string.setting_language_en) -> Locale("en")
                        getString(R.string.setting_language_zh) -> Locale(Locale.TAIWAN.language, Locale.TAIWAN.country)
                        getString(R.string.setting_language_de) -> Locale("de")
                        getString(R.string.setting_language_fr) -> Locale("fr")
                        getString(R.string.setting_language_es) -> Locale("es")
                        getString(R.string.setting_language_it) -> Locale("it")
                        getString(R.string.setting_language_nl) -> Locale("nl")
                        getString(R.string.setting_language_ja) -> Locale("ja")
                        getString(R.string.setting_language_ko) -> Locale("ko")
                        getString(R.string.setting_language_pl) -> Locale("pl")
                        else -> Locale("en")
                    }
                    // Only the language code is stored, so the Taiwan country part is dropped and
                    // "zh" is saved.
                    preferenceStore.language = locale.language
                    Logger.log("Language change to ${locale.language}, $countryText")

                    // Show the chosen language on the profile card
                    vb.profileCard.root.findViewById<TextView>(R.id.tv_card_username).text =
                        card.findViewById<TextView>(R.id.tv_text).text.toString()

                    if (bleViewModel.isConnected()) {
                        // Relies on getConnectedBike returning non-null whenever isConnected is
                        // true. For a smart gateway the recreate waits for the Success branch of
                        // observeViewModel, so the bike gets the language before the screen
                        // restarts.
                        if (bleViewModel.getConnectedBike()!!.isSmartGateway) {
                            applyLocale(locale)
                        } else {
                            (activity as MainActivity).recreate()
                        }
                    } else {
                        // Reconnects to the stored bike, if there is one.
                        bleViewModel.getBikeName()?.let { bleViewModel.logout() }

                        (activity as MainActivity).recreate()
                    }
                }
            }
        }.onFailure { Logger.error(it) }
    }

    private fun applyLocale(locale: Locale) {
        // Re-checks the connection. If it dropped since the tap, nothing is sent, and since the
        // recreate waits on the gateway result, the activity is not recreated either.
        if (bleViewModel.isConnected()) {
            bleViewModel.sendSmartGatewayLanguage(locale, true)
        }
    }

    private fun observeViewModel() {
        bleViewModel.smartGatewayLanguageLiveData.observe(viewLifecycleOwner) { resource ->
            if (resource.hasBeenHandled) return@observe
            val success = resource.data
            when (resource.status) {
                ConnectionState.Error -> {
                    vb.linearIndicator.invisible()
                }

                ConnectionState.Loading -> {
                    vb.linearIndicator.visible()
                }

                ConnectionState.Success -> {
                    vb.linearIndicator.invisible()
                    resource.getContentIfNotHandled()
                    (activity as MainActivity).recreate()
                    // A false result still recreates the activity and is only logged, so the app
                    // switches language even if the gateway did not.
                    if (success?.not() == true) {
                        Logger.log("SG set language fail")
                    }
                }

                else -> Unit
            }
        }
    }

    private fun setupProfileCard() {
        profileCardDelegate.setupProfileCard(vb.profileCard.root)
    }
}
