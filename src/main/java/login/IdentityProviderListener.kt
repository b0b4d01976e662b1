package login

/** A host that signs in through a social identity provider's hosted page (its name: "Google", "Facebook"). */
interface IdentityProviderListener {
    fun onButtonPressed(idp: String)
}
