/*
 * Offers two ways to attach an image: the camera, or the in-app picker started with IsNeedCamera
 * as false and MaxNumber as 1. Both intents are started from the host activity, which must be a
 * PRUMainActivity, so results come back to it under request codes 501 and 502 rather than to this
 * dialog. The camera choice closes the dialog only when some app can take the picture; otherwise
 * the dialog stays open.
 */
package calvovo.ctf.smartlearning.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment

import calvovo.ctf.smartlearning.activity.MyImagePickActivity
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.databinding.AddAttachmentDialogLayoutBinding

class AddAttachmentDialog : SupportBlurDialogFragment() {

    lateinit var binding: AddAttachmentDialogLayoutBinding
    lateinit var mainActivity: PRUMainActivity


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // requestFeature has to run before the window's content is set, which is why it comes
        // first in onCreateView.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)

        mainActivity = requireActivity() as PRUMainActivity


        binding = AddAttachmentDialogLayoutBinding.inflate(inflater, container, false)

        binding.addAttachmentCamBtn.setOnClickListener { openCamera() }
        binding.addAttachmentAlbBtn.setOnClickListener { selectImage() }

        return binding.root
    }


    fun openCamera()
    {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // resolveActivity returns null when no installed app handles image capture, and then
        // nothing is started.
        if (takePictureIntent.resolveActivity(mainActivity.packageManager) != null)
        {
            mainActivity.startActivityForResult(takePictureIntent, 501)
            dismiss();
        }
    }

    fun selectImage()
    {
        val intent = Intent(context, MyImagePickActivity::class.java)

        intent.putExtra("IsNeedCamera", false)
        intent.putExtra("MaxNumber", 1)
        mainActivity.startActivityForResult(intent, 502)

        dismiss();
    }

}
