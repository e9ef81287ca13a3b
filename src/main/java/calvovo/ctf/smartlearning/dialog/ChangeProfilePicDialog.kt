/*
 * Lets the user replace the profile picture with a camera shot or a gallery image, or remove it.
 * On API 26 and newer the camera and gallery work is handed to the activity's takeImage and the
 * profile page's selectImage, and the dialog closes only when those return true. On older versions
 * the dialog starts the intents itself from the activity under request codes 301 and 302, so
 * results go to the activity. Removal goes straight to the profile page. After re-creation the
 * page is recovered from the target fragment, so the cast in onCreate needs that target to be a
 * ProfileFrag.
 */
package calvovo.ctf.smartlearning.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.MyImagePickActivity
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.ChangeProfilepicDialogLayoutBinding
import calvovo.ctf.smartlearning.fragment.ProfileFrag

import timber.log.Timber

/**
 * The frag's mainActivity must already be set when this dialog is built. It is read once, when the
 * dialog is built or re-created.
 */
class ChangeProfilePicDialog(): DialogFragment() {
    lateinit var frag: ProfileFrag
    lateinit var binding: ChangeProfilepicDialogLayoutBinding
    lateinit var mainActivity: PRUMainActivity

    constructor(frag: ProfileFrag) : this() {
        this.frag = frag
        mainActivity = frag.mainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
        // The system re-creates this dialog with the no-argument constructor; the profile page
        // comes back as its target fragment.
        if (!::frag.isInitialized) {
            // targetFragment is null when none was set, and the cast then throws.
            frag = targetFragment as ProfileFrag
            mainActivity = frag.mainActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)


        binding = ChangeProfilepicDialogLayoutBinding.inflate(inflater, container, false)

        binding.profilePicCamBtn.setOnClickListener { openCamera() }
        binding.profilePicAlbBtn.setOnClickListener { selectImage() }
        binding.profilePicRemoveBtn.setOnClickListener { removeImage() }

        return binding.root
    }

    fun openCamera()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            // Code 301 is used on both branches, so the camera result arrives under the same code
            // on any API level.
            if (mainActivity.takeImage(301)){
                dismiss()
            }
        }
        else {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // With no app to handle image capture the dialog stays open and the failure is only
            // logged.
            if (takePictureIntent.resolveActivity(mainActivity.packageManager) != null)
            {
                mainActivity.startActivityForResult(takePictureIntent, 301)
                dismiss()
            }
            else{
                Timber.e("Camera: You do not hv camera");
            }
        }
    }

    fun selectImage()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            // The profile page starts the pick and reports through its return value whether the
            // dialog may close.
            if (frag.selectImage()){
                dismiss()
            }
        }
        else{
            val intent = Intent(context, MyImagePickActivity::class.java)

            intent.putExtra("IsNeedCamera", false)
            intent.putExtra("MaxNumber", 1)
            mainActivity.startActivityForResult(intent, 302)
            dismiss()
        }
    }

    fun removeImage() {


        // No confirmation is asked; the page removes the picture and the dialog closes right
        // after.
        frag.removeProfilePic()


        dismiss()
    }



}
