package calvovo.ctf.smartlearning.listener

/**
 * A fragment that can consume a back press returns true from onBackPressed.
 */
interface OnBackPressListener {
    fun onBackPressed(): Boolean
}
