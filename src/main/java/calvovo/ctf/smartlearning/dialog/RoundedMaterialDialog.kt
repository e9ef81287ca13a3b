/*
 * Builds and shows a white, rounded-corner dialog in which the title, content, error code, two
 * text inputs, two buttons, close button and custom view each appear only when the Builder holds a
 * value for them. A Builder collects texts, gravities, input types and callbacks through chained
 * setters. Its build or show wraps it in a RoundedMaterialDialog that keeps that same Builder as
 * its only source of settings. When the view is created, updateUI copies each Builder field onto
 * the inflated binding. The click handlers later read the Builder again to run callbacks and to
 * decide whether to dismiss, so a dialog needs the Builder constructor to work.
 */
package calvovo.ctf.smartlearning.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.GravityEnum
import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.base.ActivityBase
import calvovo.ctf.smartlearning.databinding.RoundedWhiteDialogBinding
import timber.log.Timber

/**
 * 白色圓角探窗
 */

class RoundedMaterialDialog() : DialogFragment() {
    /**
     * Set only by the secondary constructor; reading it before that throws
     * UninitializedPropertyAccessException, which also affects activityBase, show and the click
     * handlers.
     */
    lateinit var builder: Builder
    /**
     * Assigned in onCreateView, so updateUI and the handlers that read the edit texts only work
     * once the view exists.
     */
    lateinit var binding: RoundedWhiteDialogBinding
    /**
     * Read through the Builder on every access, so show needs builder to be set as well.
     */
    private val activityBase: ActivityBase get() = builder.activityBase

    constructor(builder: Builder) : this() {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog window is created, which is why it runs in
        // onCreate rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog)
        // The system re-creates a shown dialog with the no-argument constructor. Its builder, with
        // the texts and actions, can't be saved, so such a dialog closes.
        if (!::builder.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoundedWhiteDialogBinding.inflate(inflater, container, false)
        binding.let {
            // A tap on the background area dismisses only while isCancelable is true; updateUI
            // copies builder.isCancelable into it, so cancelable(false) makes these taps do
            // nothing.
            it.dialogBackground.setOnClickListener {
                Timber.d("dialogBackground isCancelable:$isCancelable")
                if (isCancelable) {
                    onBackgroundClick()
                }
            }
            it.closeBtn.setOnClickListener { onCloseClick() }
            it.negativeText.setOnClickListener { onNegativeClick() }
            it.positiveText.setOnClickListener { onPositiveClick() }
        }
        // updateUI runs after the listeners are attached and before the root is returned, so the
        // view is fully configured by the time it is first shown.
        updateUI()
        return binding.root
    }

    private fun updateUI() {
        // Any exception while applying a field is printed and stops the remaining steps, leaving
        // the later views as the layout defines them.
        try {
            // DialogFragment.isCancelable also decides whether the back key cancels the dialog,
            // besides being checked by the background listener.
            isCancelable = builder.isCancelable

            binding.closeBtn.visibility = if (builder.isShowCloseBtn) View.VISIBLE else View.GONE

            // Each optional part follows one rule: a null Builder value hides the view with GONE
            // so it takes no space, and a non-null value sets the text and shows the view.
            val isShowPositive = if (builder.positiveText != null) {
                binding.positiveText.text = builder.positiveText
                binding.positiveText.visibility = View.VISIBLE
                true
            } else {
                binding.positiveText.visibility = View.GONE
                false
            }

            val isShowNegative = if (builder.negativeText != null) {
                binding.negativeText.text = builder.negativeText
                binding.negativeText.visibility = View.VISIBLE
                true
            } else {
                binding.negativeText.visibility = View.GONE
                false
            }

            // The gap between the buttons appears only when both are shown; for example
            // positiveText "OK" with negativeText null gives true and false, so buttonSpace is
            // GONE.
            binding.buttonSpace.visibility = if (isShowPositive && isShowNegative) View.VISIBLE else View.GONE

            Timber.d("set errorCode:%s", builder.errorCode)
            if (builder.errorCode == null) {
                binding.errorCodeText.visibility = View.GONE
            } else {
                binding.errorCodeText.text = builder.errorCode
                binding.errorCodeText.visibility = View.VISIBLE
            }

            Timber.d("set title:%s", builder.title)
            if (builder.title == null) {
                binding.titleText.visibility = View.GONE
            } else {
                Timber.d("set titleColor:%s titleColorSet:%s", builder.titleColor, builder.titleColorSet)
                // titleColorSet tells an unset color apart from a chosen ColorInt of 0; without
                // it, the layout's own title color would be replaced by 0 whenever no color was
                // picked.
                if (builder.titleColorSet) {
                    binding.titleText.setTextColor(builder.titleColor)
                }
                // Both gravity and textAlignment come from the same GravityEnum, so the two
                // alignment settings of the TextView never disagree.
                binding.titleText.gravity = builder.titleGravity.gravityInt
                binding.titleText.textAlignment = builder.titleGravity.textAlignment
                binding.titleText.text = builder.title
                binding.titleText.visibility = View.VISIBLE
            }

            Timber.d("set content:%s", builder.content)
            if (builder.content == null) {
                binding.contentText.visibility = View.GONE
            } else {
                binding.contentText.gravity = builder.contentGravity.gravityInt
                binding.contentText.textAlignment = builder.contentGravity.textAlignment
                binding.contentText.text = builder.content
                binding.contentText.visibility = View.VISIBLE
            }

            Timber.d("set contentMinHeight:%s", builder.contentMinHeight)
            // This second text block is filled by contentMinHeight and also by hint, which writes
            // the same field and switches the gravity to START.
            if (builder.contentMinHeight == null) {
                binding.contentMinHeightText.visibility = View.GONE
            } else {
                binding.contentMinHeightText.gravity = builder.contentMinHeightGravity.gravityInt
                binding.contentMinHeightText.textAlignment = builder.contentMinHeightGravity.textAlignment
                binding.contentMinHeightText.text = builder.contentMinHeight
                binding.contentMinHeightText.visibility = View.VISIBLE
            }

            if (builder.editText1 == null) {
                binding.editText1.visibility = View.GONE
            } else {
                // A null input type keeps the layout's own inputType; the Builder string becomes
                // the hint, not the initial text, so the field starts empty.
                builder.editText1InputType?.let {
                    binding.editText1.inputType = it
                }
                binding.editText1.hint = builder.editText1
                binding.editText1.visibility = View.VISIBLE
            }

            if (builder.editText2 == null) {
                binding.editText2.visibility = View.GONE
            } else {
                builder.editText2InputType?.let {
                    binding.editText2.inputType = it
                }
                binding.editText2.hint = builder.editText2
                binding.editText2.visibility = View.VISIBLE
            }

            if (builder.customView == null) {
                binding.customViewList.visibility = View.GONE
            } else {
                // If the custom view already has a parent, for example after the view is recreated
                // with the same Builder, it is detached from that parent before being added.
                (builder.customView?.parent as? ViewGroup)?.removeView(builder.customView)
                binding.customViewList.addView(builder.customView)
                binding.customViewList.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The plain positive callback runs first, then the two-input callback receives the current
     * text of both fields. The fields are read whether or not they are visible, and an untouched
     * field gives its layout text.
     */
    private fun onPositiveClick() {
        Timber.d("onPositiveClick")
        builder.onPositiveCallback?.invoke()

        if (builder.onPositive2InputCallback != null) {
            val text1 = binding.editText1.editableText.toString()
            val text2 = binding.editText2.editableText.toString()
            builder.onPositive2InputCallback?.invoke(text1, text2)
        }

        // With autoDismiss false the dialog stays open after the callbacks, so the caller has to
        // keep the dialog returned by build or show in order to close it.
        if (builder.autoDismiss) {
            dismiss()
        }
    }

    /**
     * Both negative callbacks run when they are set, the plain one first; the second receives this
     * dialog so it can close or inspect it itself when autoDismiss is false.
     */
    private fun onNegativeClick() {
        Timber.d("onNegativeClick")
        builder.onNegativeCallback?.invoke()
        builder.onNegativeMyCallback?.invoke(this)

        if (builder.autoDismiss) {
            dismiss()
        }
    }

    /**
     * Unlike the positive and negative buttons, the close button and background taps dismiss
     * whatever autoDismiss says.
     */
    private fun onCloseClick() {
        Timber.d("onCloseClick")
        builder.onCloseCallback?.invoke()
        dismiss()
    }

    private fun onBackgroundClick() {
        Timber.d("onBackgroundClick")
        builder.onBackgroundCallback?.invoke()
        dismiss()
    }


    /**
     * Passes this dialog to the activity's setLastDialog, then shows it with the fragment manager.
     * If either step throws, show is tried once more with the tag plus "1", for example
     * "RoundedMaterialDialog1"; an exception from that second try reaches the caller.
     */
    fun show(tag: String = "RoundedMaterialDialog") {
        val fm = activityBase.supportFragmentManager

        try {
            activityBase.setLastDialog(this)
            show(fm, tag)
        } catch (e: Exception) {
            show(fm, "${tag}1")
        }

        Timber.d("show:%s", tag)
    }


    /**
     * Holds every setting and callback as public mutable fields; each setter stores one value and
     * returns the same Builder so calls chain. The dialog reads these fields when its view is
     * created and again on each click, so later changes still affect the callbacks.
     */
    class Builder(val activityBase: ActivityBase) {
        /**
         * The same object as activityBase under a second name, used by titleColorRes.
         */
        val context = activityBase
        /**
         * When true, positive and negative clicks dismiss the dialog after their callbacks have
         * run.
         */
        var autoDismiss = true
        var isCancelable = true
        var backgroundColor: Int = 0
        var isShowCloseBtn: Boolean = false
        var errorCode: String? = null

        var title: String? = null
        var titleColor: Int = 0
        var titleColorSet: Boolean = false
        /**
         * CENTER is the starting alignment for the title, content and second text block until the
         * matching gravity setter is called.
         */
        var titleGravity = GravityEnum.CENTER

        var content: String? = null
        var contentGravity = GravityEnum.CENTER

        var contentMinHeight: String? = null
        var contentMinHeightGravity = GravityEnum.CENTER

        var editText1: String? = null
        var editText1InputType: Int? = null

        var editText2: String? = null
        var editText2InputType: Int? = null

        var negativeText: String? = null
        var positiveText: String? = null

        var onPositiveCallback: (() -> Unit)? = null
        var onPositive2InputCallback: ((String, String) -> Unit)? = null
        var onNegativeCallback: (() -> Unit)? = null
        var onNegativeMyCallback: ((RoundedMaterialDialog) -> Unit)? = null
        var onCloseCallback: (() -> Unit)? = null
        var onBackgroundCallback: (() -> Unit)? = null

        var customView: View? = null

        /**
         * Each call makes a new dialog that shares this Builder, including its callbacks and
         * customView.
         */
        fun build(): RoundedMaterialDialog = RoundedMaterialDialog(this)

        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        fun show(tag: String = "RoundedMaterialDialog"): RoundedMaterialDialog {
            val dialog = build()
            dialog.show(tag)
            return dialog
        }

        fun autoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            isCancelable = cancelable
            return this
        }

        /**
         * The color resource is resolved through the activity at call time, and only the resulting
         * ColorInt is stored.
         */
        fun backgroundColorRes(@ColorRes colorRes: Int): Builder {
            return backgroundColor(activityBase.getColorByID(colorRes))
        }

        fun backgroundColor(@ColorInt color: Int): Builder {
            backgroundColor = color
            return this
        }

        fun showCloseBtn(): Builder {
            isShowCloseBtn = true
            return this
        }

        fun errorCode(message: String): Builder {
            errorCode = message
            return this
        }

        @Suppress("unused")
        fun title(title: Int): Builder {
            // Resource-ID overloads resolve the string at once through the activity, so the stored
            // value is the text, not the ID.
            return title(getString(title))
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun titleGravity(gravity: GravityEnum): Builder {
            this.titleGravity = gravity
            return this
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun titleColorRes(@ColorRes colorRes: Int): Builder {
            return titleColor(context.getColorByID(colorRes))
        }

        fun titleColor(@ColorInt color: Int): Builder {
            titleColor = color
            titleColorSet = true
            return this
        }

        @Suppress("unused")
        fun content(content: Int): Builder {
            return content(getString(content))
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        fun contentGravity(gravity: GravityEnum): Builder {
            this.contentGravity = gravity
            return this
        }

        @Suppress("unused")
        fun contentMinHeight(content: Int): Builder {
            return contentMinHeight(getString(content))
        }

        fun contentMinHeight(content: String?): Builder {
            contentMinHeight = content
            return this
        }

        fun contentMinHeightGravity(gravity: GravityEnum): Builder {
            this.contentMinHeightGravity = gravity
            return this
        }

        @Suppress("unused")
        fun hint(hint: Int): Builder {
            return hint(getString(hint))
        }

        /**
         * Writes the same field as contentMinHeight and sets that block's gravity to START,
         * replacing earlier calls to either; a later call to either replaces this one in turn.
         */
        fun hint(hint: String): Builder {
            contentMinHeight = hint
            contentMinHeightGravity(GravityEnum.START)
            return this
        }

        @Suppress("unused")
        fun editText1(textRes: Int): Builder {
            return editText1(getString(textRes))
        }

        fun editText1(message: String): Builder {
            editText1 = message
            return this
        }

        fun editText1InputType(inputType: Int): Builder {
            editText1InputType = inputType
            return this
        }

        @Suppress("unused")
        fun editText1IsPassword(): Builder {
            // Combines the text class with the password variation so the first field masks its
            // input; a later editText1InputType call replaces it.
            editText1InputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            return this
        }

        @Suppress("unused")
        fun editText2(textRes: Int): Builder {
            return editText2(getString(textRes))
        }

        fun editText2(message: String): Builder {
            editText2 = message
            return this
        }

        fun editText2InputType(inputType: Int): Builder {
            editText2InputType = inputType
            return this
        }

        @Suppress("unused")
        fun editText2IsPassword(): Builder {
            editText2InputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            return this
        }

        @Suppress("unused")
        fun negativeText(negativeRes: Int): Builder {
            return negativeText(getString(negativeRes))
        }

        fun negativeText(message: String): Builder {
            negativeText = message
            return this
        }

        @Suppress("unused")
        fun positiveText(positiveRes: Int): Builder {
            return positiveText(getString(positiveRes))
        }

        fun positiveText(message: String): Builder {
            positiveText = message
            return this
        }

        /**
         * Passing null clears a callback set earlier, since each of these setters simply replaces
         * the stored function.
         */
        fun onPositive(callback: (() -> Unit)?): Builder {
            onPositiveCallback = callback
            return this
        }

        @Suppress("unused")
        fun onPositive2Input(callback: ((String, String) -> Unit)?): Builder {
            onPositive2InputCallback = callback
            return this
        }

        fun onNegative(callback: (() -> Unit)?): Builder {
            onNegativeCallback = callback
            return this
        }

        @Suppress("unused")
        fun onNegative2(callback: ((RoundedMaterialDialog) -> Unit)?): Builder {
            onNegativeMyCallback = callback
            return this
        }

        fun onClose(callback: (() -> Unit)?): Builder {
            onCloseCallback = callback
            return this
        }

        fun onBackground(callback: (() -> Unit)?): Builder {
            onBackgroundCallback = callback
            return this
        }

        /**
         * Only a reference is kept; updateUI adds this view to the customViewList container each
         * time the dialog view is created.
         */
        fun setView(view: View) : Builder {
            customView = view
            return this
        }

        /**
         * Every resource-ID overload goes through here, so they resolve strings from the activity
         * given to the Builder.
         */
        private fun getString(resID: Int): String {
            return activityBase.getString(resID)
        }
    }
}
