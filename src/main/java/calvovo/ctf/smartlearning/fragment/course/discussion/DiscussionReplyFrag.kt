/*
 * Lets the user write either a new discussion topic or a reply to an existing topic, with at most
 * one image attachment, and submits it through the main view model. The constructor chooses the
 * mode: the LessonInfoFrag one leaves topicID at -1 (new topic), the DiscussionFrag one sets it
 * (reply). On submit, the trimmed text is posted as JSON. On success, the attachment bytes are
 * uploaded against the returned Discussion's id, or the screen closes at once if there is no
 * attachment. Images arrive through onActivityResult, are re-encoded as JPEG into one fixed file,
 * and updateAttach keeps the attachment box in step with attachFile.
 */
package calvovo.ctf.smartlearning.fragment.course.discussion

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer

import com.vincent.filepicker.filter.entity.ImageFile

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.data.Discussion
import calvovo.ctf.smartlearning.databinding.DiscussionReplyLayoutBinding
import calvovo.ctf.smartlearning.dialog.AddAttachmentDialog
import calvovo.ctf.smartlearning.fragment.RootFrag
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.DeviceID
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.ImageUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.LocaleHelper
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.SharedPreference

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class DiscussionReplyFrag : RootFrag {
    /**
     * -1 means no discussion is known, and submitBtnOnClick then only shows the MissingID toast.
     */
    private var discussionID: Int = -1
    /**
     * -1 selects the new-topic calls and the "ask questions" heading; any other value selects the
     * reply calls.
     */
    private var topicID: Int = -1
    /**
     * Read only by getTitle; onCreateView tests topicID instead, and both constructors keep the
     * two consistent.
     */
    private var isReply = false
    /**
     * The constructors set exactly one of infoFrag and discussionFrag; close(reload) notifies
     * whichever is non-null.
     */
    private var infoFrag: LessonInfoFrag? = null
    private var discussionFrag: DiscussionFrag? = null
    private var frag: RootFrag? = null
    private lateinit var binding: DiscussionReplyLayoutBinding
    /**
     * Null while nothing is attached. It is set only after an image has been written to disk, and
     * the remove button clears it.
     */
    private var attachFile: File? = null
    private lateinit var keyTools: KeyTools

    /**
     * Leaves every field at its default, so submitting shows MissingID and close(reload) notifies
     * no caller.
     */
    constructor() : super()
    // Create for new topic
    constructor(discussionID: Int, frag: LessonInfoFrag) {
        this.discussionID = discussionID
        topicID = -1
        isReply = false
        infoFrag = frag
        discussionFrag = null
        this.frag = frag
    }

    // Create for reply topic
    constructor(discussionID: Int, topicID: Int, frag: DiscussionFrag) {
        this.discussionID = discussionID
        this.topicID = topicID
        isReply = true
        infoFrag = null
        discussionFrag = frag
        this.frag = frag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onCreate(requireContext())
        keyTools = KeyTools.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        binding = DiscussionReplyLayoutBinding.inflate(inflater, container, false)
        binding.replyBackBtn.setOnClickListener { close() }
        binding.replySubmitBtn.setOnClickListener { submitBtnOnClick() }
        binding.addAttachmentBtn.setOnClickListener { addAttachment() }
        // New topics get the "ask questions" heading and replies get the "reply" heading.
        if (topicID == -1) {
            binding.replyTitleText.setText(R.string.ask_questions)
        } else {
            binding.replyTitleText.setText(R.string.reply)
        }
        return binding.root
    }

    override fun getTitle(): String {
        return if (isReply) getString(R.string.reply) else getString(R.string.ask_questions)
    }

    override fun getChildFragID(): Int {
        return R.id.replayMain
    }

    override fun backMode(): Int {
        return 2
    }

    override fun setMainBox() {
        setMainBox(binding.replyAttachBox)
    }

    override fun updateUI() {

    }

    fun close() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Pops this screen first and then calls back into the fragment that opened it, trying
     * discussionFrag before infoFrag. Exceptions from that callback are caught and printed, so the
     * pop has already taken effect.
     */
    fun close(reload: Boolean) {
        parentFragmentManager.popBackStack()
        try {
            if (discussionFrag != null) {
                discussionFrag!!.replyReturnToDiscussion()
            } else if (infoFrag != null) {
                infoFrag!!.replyReturnToLesson()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun submitBtnOnClick() {
        mainActivity.hideKeyboard()
        // Checks the ID before the content, so a missing ID is reported even when the text is
        // empty.
        if (discussionID != -1) {
            val title = binding.replyTitleText.text.toString().trim()
            val content = binding.replyContentText.text.toString().trim()
            Timber.e("Content:%s", content)
            // Only the content is required; the title may be an empty string.
            if (content.isNotEmpty()) {
                submitDiscussionTopic(title, content)
            } else {
                mainActivity.runOnUiThread {
                    Toast.makeText(contextNonNull, R.string.NoContent, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            mainActivity.runOnUiThread {
                Toast.makeText(contextNonNull, R.string.MissingID, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun submitDiscussionTopic(title: String, content: String) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            val jsonData = JSONObject()
            try {
                jsonData.put("title", title)
                jsonData.put("content", content)
                jsonData.put("device", DeviceID.get(contextNonNull))
                Timber.d("encrypt data:%s", jsonData.toString())
            } catch (e: JSONException) {
                RoundedMaterialDialogUtil.jsonError(contextNonNull)
                e.printStackTrace()
            }
            // New topics post to the discussion alone, while replies also pass topicID.
            val data = if (topicID == -1)
                mainViewModel.addDiscussionTopic(discussionID, jsonData) else
                mainViewModel.addDiscussionTopicReply(discussionID, topicID,
                    jsonData)
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. LOADING
            // shows the overlay, which stays up until an ERROR arrives, the screen closes, or the
            // attachment upload finishes.
            data.observe(viewLifecycleOwner, Observer { resource ->
                when(resource.status) {
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: addDiscussionTopic")
                        mainActivity.showLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: addDiscussionTopic")
                        val result: Discussion? = resource.data
                        // The refresh flag is set before any attachment upload, so it is already
                        // set even if that upload later fails.
                        SharedPreference.setRefresh(contextNonNull, true)
                        // The attachment is uploaded only when the file still exists and the
                        // server returned a Discussion, whose id identifies the new topic or
                        // reply. The loading overlay is left showing for that second call.
                        if (attachFile != null && attachFile?.exists()!! && result != null) {
                            submitAttachment(result)
                        } else {
                            mainActivity.runOnUiThread {
                                mainActivity.hideLoading()
                                Toast.makeText(contextNonNull, getString(R.string.Done), Toast.LENGTH_LONG).show()
                                close(true)
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: addDiscussionTopic %s", resource.code)
                        mainActivity.hideLoading()
                        showRequestError(resource.code)
                    }
                }
            })
        } else {
            mainActivity.hideLoading()
            RoundedMaterialDialogUtil.connectionFail(contextNonNull)
        }
    }

    /**
     * A 401 shows a session-expired toast and logs the user out. Any other code shows an error
     * dialog with the code appended to the ServerReturn text, for example 500 after that message.
     */
    private fun showRequestError(code: Int) {
        if (code == 401) {
            try {
                mainActivity.runOnUiThread {
                    Toast.makeText(activity, R.string.SessionExpired,
                        Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mainActivity.logoutAction()
        } else {
            mainActivity.runOnUiThread {
                RoundedMaterialDialogUtil.errorDialog(contextNonNull, getString(
                    R.string.ServerReturn
                ) + code)
            }
        }
    }

    private fun submitAttachment(result: Discussion) {
        if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
            // The buffer is sized from the file length, so the whole JPEG is read into memory in
            // one array.
            val bytes = ByteArray(attachFile!!.length().toInt())
            try {
                val `is` = BufferedInputStream(FileInputStream(attachFile))
                `is`.read(bytes, 0, bytes.size)
                `is`.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val name = attachFile!!.name
            // The header is built with the file name, which is "attachment.jpg" whenever the file
            // came from onActivityResult.
            val headers: Map<String, String> = HeaderBuilder.secureImageUploadHeader(contextNonNull,
                name)
            // Mirrors the choice in submitDiscussionTopic. result.id is the id of the item just
            // created, and for replies topicID is also passed.
            val data = if (topicID == -1)
                mainViewModel.addDiscussionTopicAttachment(headers, discussionID, result.id, bytes) else
                mainViewModel.addDiscussionTopicReplyAttachment(headers, discussionID, topicID,
                    result.id, bytes)
            data.observe(viewLifecycleOwner, Observer { resource ->
                when(resource.status) {
                    // No showLoading here, because the overlay from the topic request is still
                    // visible.
                    Resource.Status.LOADING -> {
                        Timber.d("LOADING: attachmentCall")
                    }
                    Resource.Status.SUCCESS -> {
                        Timber.d("SUCCESS: attachmentCall")
                        mainActivity.hideLoading()
                        Toast.makeText(contextNonNull, getString(R.string.Done), Toast.LENGTH_LONG).show()
                        close(true)
                    }
                    Resource.Status.ERROR -> {
                        Timber.d("Error: attachmentCall %s", resource.code)
                        mainActivity.hideLoading()
                        showRequestError(resource.code)
                    }
                }
            })
        } else {
            // Hides the overlay left over from the topic request before reporting the failed
            // connection.
            mainActivity.runOnUiThread {
                mainActivity.hideLoading()
                RoundedMaterialDialogUtil.connectionFail(contextNonNull)
            }
        }
    }

    private fun addAttachment() {
        val dialog = AddAttachmentDialog()
        // Registers this fragment as the dialog's target with request code 703, so the dialog can
        // reach it.
        dialog.setTargetFragment(this, 703)
        dialog.show(parentFragmentManager, "Add openAttachment")
    }

    /**
     * While a file is attached, shows its name and hides the add button. INVISIBLE rather than
     * GONE keeps the layout space. The remove listener clears the field and re-runs this method to
     * switch back, but the file on disk is not deleted.
     */
    private fun updateAttach() {
        if (attachFile != null && attachFile?.exists()!!) {
            binding.replyAttachBox.visibility = View.VISIBLE
            binding.replyAttachNameText.text = attachFile!!.name
            binding.addAttachmentBtn.visibility = View.INVISIBLE
            binding.replyAttachRemoveBtn.setOnClickListener {
                attachFile = null
                updateAttach()
            }
        } else {
            binding.replyAttachBox.visibility = View.INVISIBLE
            binding.addAttachmentBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Only RESULT_OK results with codes 501 or 502 are handled; all others are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap: Bitmap
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Expects a Bitmap under the "data" extra and shows the overlay while it is
                // written to disk.
                501 -> {
                    mainActivity.showLoading()

                    try {
                        val extras = data!!.extras
                        bitmap = extras!!["data"] as Bitmap
                        // Both branches write to the same fixed file in FileUtil.baseFolder, so a
                        // new image replaces any earlier attachment.
                        val attachFile = File(FileUtil.baseFolder, "attachment.jpg")
                        val folder = attachFile.parentFile
                        if (null != folder) {
                            // createNewFile runs only when mkdirs actually created the folder;
                            // otherwise FileOutputStream creates the file when it opens.
                            if (folder.mkdirs()) {
                                attachFile.createNewFile()
                            }
                        }
                        val bytes = ByteArrayOutputStream()
                        // Quality 70 of 100 trades image detail for a smaller upload.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes)
                        val bitmapData = bytes.toByteArray()
                        val fos = FileOutputStream(attachFile)
                        fos.write(bitmapData)
                        fos.flush()
                        fos.close()
                        // The field is updated only after the write succeeds. On an exception, the
                        // previous attachment stays and the overlay is still hidden below.
                        this.attachFile = attachFile
                        updateAttach()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mainActivity.hideLoading()
                }
                502 -> {
                    try {
                        // Reads the picker's list of ImageFile objects and uses only the first
                        // entry's path.
                        val imagePathList = data!!.getParcelableArrayListExtra<ImageFile>(
                            "ResultPickImage")
                        val attachUri = Uri.fromFile(File(imagePathList!![0].path))
                        // Decodes the picked image with a requested size of 1024 by 1024 and then
                        // re-encodes it exactly as in the 501 branch.
                        bitmap = ImageUtil.decodeSampledBitmapFromUri(contextNonNull, attachUri, 1024,
                            1024)
                        // This branch shows no loading overlay while the image is decoded and
                        // written.
                        val attachFile = File(FileUtil.baseFolder, "attachment.jpg")
                        val folder = attachFile.parentFile
                        if (folder != null) {
                            if (folder.mkdirs()) {
                                attachFile.createNewFile()
                            }
                        }

                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes)
                        val bitmapData = bytes.toByteArray()
                        val fos = FileOutputStream(attachFile)
                        fos.write(bitmapData)
                        fos.flush()
                        fos.close()
                        this.attachFile = attachFile
                        updateAttach()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }
}
