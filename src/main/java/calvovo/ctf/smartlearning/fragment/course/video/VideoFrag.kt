/*
 * Lets the user record, pick, play and submit videos for one lesson item, and replay earlier
 * submissions. Local videos live in a folder per item. updateVideoList rebuilds videoFiles from
 * that folder and drops files without a video track. Posting an OnVideoCaptureEvent is how picks,
 * deletes and resumes ask for that refresh. Submission takes files from videoFiles one at a time:
 * it uploads a file, deletes it on success, refreshes and repeats until none are left. Past
 * submissions are fetched into submittedVideos and played either as MP4 or as HLS, through a key
 * file and a localhost web server that lives from onCreate to onDestroy.
 */
package calvovo.ctf.smartlearning.fragment.course.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import fi.iki.elonen.SimpleWebServer

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.MyVideoPickActivity
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.activity.PlayActivity
import calvovo.ctf.smartlearning.data.Attachment
import calvovo.ctf.smartlearning.data.BaseResponse
import calvovo.ctf.smartlearning.data.Item
import calvovo.ctf.smartlearning.data.Video
import calvovo.ctf.smartlearning.databinding.SubmittedVideoItemBinding
import calvovo.ctf.smartlearning.databinding.VideoActivityItemBinding
import calvovo.ctf.smartlearning.databinding.VideoFragLayoutBinding
import calvovo.ctf.smartlearning.dialog.VideoCameraDialog
import calvovo.ctf.smartlearning.events.OnVideoCaptureEvent
import calvovo.ctf.smartlearning.fragment.course.LessonInfoFrag
import calvovo.ctf.smartlearning.networking.APIService
import calvovo.ctf.smartlearning.networking.HeaderBuilder
import calvovo.ctf.smartlearning.networking.NetworkUtil
import calvovo.ctf.smartlearning.util.FileUtil
import calvovo.ctf.smartlearning.util.KeyTools
import calvovo.ctf.smartlearning.util.Resource
import calvovo.ctf.smartlearning.util.RoundedMaterialDialogUtil
import calvovo.ctf.smartlearning.util.VideoConverter
import calvovo.ctf.smartlearning.viewModel.MainViewModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import libffmpeg.FFmpeg
import libffmpeg.LoadBinaryResponseHandler
import libffmpeg.exceptions.FFmpegNotSupportedException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.vincent.filepicker.filter.entity.VideoFile

import retrofit2.Call

import timber.log.Timber

/**
 * Has two constructors: the no-argument one the system uses when it re-creates the fragment, and
 * one that takes the item. One of these paths must set item before onCreate reads it.
 */
class VideoFrag() : Fragment() {
  /**
   * Set by the secondary constructor or restored in onCreate. Its id names the video folder, its
   * contentId keys both server calls, and its title and description fill the header.
   */
  lateinit var item: Item
  private lateinit var mainActivity: PRUMainActivity
  private lateinit var pruViewModel: MainViewModel
  private lateinit var layoutInflater: LayoutInflater
  private lateinit var baseHLSFolder: File
  private lateinit var keyTools: KeyTools
  private lateinit var binding: VideoFragLayoutBinding

  /**
   * Both adapters read their lists through these fields on each call rather than keeping a copy.
   * So reassigning videoFiles in updateVideoList, or refilling submittedVideos in place, is enough
   * before notifyDataSetChanged.
   */
  private var videoFiles: MutableList<File> = arrayListOf()
  private var submittedVideos: MutableList<Video> = arrayListOf()
  private var videoListAdapter: VideoListAdapter? = null
  private var submissionAdapter: SubmittedVideoListAdapter? = null
  /**
   * Assigned in startupEchoServer during onCreate and stopped with !! in onDestroy, so onCreate
   * must have run before the fragment is destroyed.
   */
  private var webServer: SimpleWebServer? = null
  private lateinit var videoFolder: File
  private var backHandler: Handler? = null

  // Serves the local HLS folder on localhost for playback
  private fun startupEchoServer() {
    // The folder is created first so the server's root exists; the folder also receives the HLS
    // key file written by playHLS.
    if (!baseHLSFolder.exists()) {
      baseHLSFolder.mkdirs()
    }
    val files = SimpleWebServer.INDEX_FILE_NAMES
    val hlsDir = baseHLSFolder
    // Serves baseHLSFolder on localhost port 8080; the last argument is SimpleWebServer's quiet
    // flag. If start throws, the error is only printed, and webServer stays assigned although it
    // is not serving.
    webServer = SimpleWebServer("localhost", 8080, hlsDir, true)
    try {
      webServer!!.start()
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

  constructor(item: Item) : this() {
    this.item = item
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Item must be Serializable for this call; onCreate reads it back under the same "item" key.
    outState.putSerializable("item", item)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The system re-creates this page with the no-argument constructor, without the page that
    // opened it: the item comes back from the saved state, the rest from the new activity.
    savedInstanceState?.let { item = it.getSerializable("item") as Item }
    // The cast throws if another activity hosts this fragment, so PRUMainActivity is a
    // precondition for every method that uses mainActivity.
    mainActivity = requireActivity() as PRUMainActivity
    pruViewModel = mainActivity.mainViewModel
    layoutInflater = LayoutInflater.from(mainActivity)
    baseHLSFolder = FileUtil.baseHLSFolder
    // Added here and cleared in onDestroy, so the screen stays on for as long as this fragment
    // exists.
    mainActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // One folder per item id; for example, a base folder "/data/v" and id 7 give "/data/v/7/".
    videoFolder = File(FileUtil.baseFolder.path + "/" + item.id + "/")
    if (!videoFolder.exists()) {
      videoFolder.mkdirs()
    }
    keyTools = KeyTools.getInstance(mainActivity)
    startupEchoServer()
    backHandler = Handler(Looper.getMainLooper())
    val ffmpeg = FFmpeg.getInstance(mainActivity)
    try {
      // All handler callbacks are empty, so a failed load is silent. Only an unsupported device is
      // reported, through the toast below, and the converter receives the instance in either case.
      ffmpeg.loadBinary(object : LoadBinaryResponseHandler() {
        override fun onStart() {}
        override fun onFailure() {}
        override fun onSuccess() {}
        override fun onFinish() {}
      })
    } catch (e: FFmpegNotSupportedException) {
      Toast.makeText(mainActivity, R.string.FFmpegCompressionCanNotBeExecuteOnThisDevice, LENGTH_LONG).show()
    }
    VideoConverter.setFFmpeg(ffmpeg)
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    binding = VideoFragLayoutBinding.inflate(inflater, container, false)
    // Both the back button and a tap on the box itself hide the past-submissions box.
    binding.submittedBackBtn.setOnClickListener { v: View? -> hidePast() }
    binding.pastVideoBox.setOnClickListener { v: View? -> hidePast() }
    binding.videoRecordPastSubmitBtn.setOnClickListener { v: View? -> pastSubmission() }
    binding.videoFileSelector.setOnClickListener { v: View? -> videoFileSelect() }
    binding.videoFileDel.setOnClickListener { v: View? -> delVideo() }
    binding.videoRecordBtn.setOnClickListener { v: View? -> startVideoCam() }
    binding.videoSubmitBtn.setOnClickListener { v: View? -> submitVideoBtn() }
    binding.videoBackBtn.setOnClickListener { v: View? -> close() }
    binding.videoTitleText.text = item.title
    binding.videoQuestionContent.text = item.description
    return binding.root
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updateVideoList() {
    // listFiles returns null when the folder is missing or unreadable, which gives an empty list
    // here.
    videoFiles = videoFolder.listFiles()?.toMutableList()?:arrayListOf()
    // Loops over a copy so that removing from videoFiles inside the loop does not break the
    // iteration.
    for (file in videoFiles.toList()) {
      val metaRetriever = MediaMetadataRetriever()
      // Holds the METADATA_KEY_HAS_VIDEO value, not a duration. The retriever is released in
      // finally even if setDataSource throws, and that exception then leaves updateVideoList.
      val duration = try {
        metaRetriever.setDataSource(mainActivity, Uri.fromFile(file))
        metaRetriever.extractMetadata(METADATA_KEY_HAS_VIDEO)
      } finally {
        metaRetriever.release()
      }
      // Any value other than "yes", null included, counts as not a video; the file is deleted from
      // disk and from the list.
      if ("yes" != duration) {
        FileUtil.deleteFolder(file)
        videoFiles.remove(file)
      }
    }
    // The first call creates and attaches the adapter; later calls only notify it, because it
    // already reads the new videoFiles.
    if (videoListAdapter == null) {
      videoListAdapter = VideoListAdapter()
      binding.videoRecyclerView.adapter = videoListAdapter
    } else {
      videoListAdapter!!.notifyDataSetChanged()
    }
  }

  override fun onStart() {
    super.onStart()
    // Registering in onStart and unregistering in onStop means events posted while the fragment is
    // stopped are not delivered here.
    EventBus.getDefault().register(this)
  }

  override fun onResume() {
    super.onResume()
    // Registration in onStart has already happened by this point, so each resume refreshes the
    // local list.
    EventBus.getDefault().post(OnVideoCaptureEvent())
  }

  override fun onStop() {
    EventBus.getDefault().unregister(this)
    super.onStop()
  }

  /**
   * MAIN thread mode runs updateVideoList, which touches views, on the UI thread whatever thread
   * posted the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onVideoCapture(event: OnVideoCaptureEvent) {
    updateVideoList()
  }

  fun hidePast() {
    if (isShowingPast()) binding.pastVideoBox.visibility = View.GONE
  }

  fun isShowingPast(): Boolean {
    return binding.pastVideoBox.visibility == View.VISIBLE
  }

  private fun pastSubmission() {
    // Fetches only while the box is hidden. The box is shown only when the server returns at least
    // one video; an empty or null result gives a toast and leaves it hidden.
    if (!isShowingPast()) {
      val observable = pruViewModel.submittedVideos(item.contentId)
      observable.observe(viewLifecycleOwner) { data ->
        when (data.status) {
          Resource.Status.LOADING -> {
            Timber.d("LOADING: submittedVideos")
            mainActivity.showLoading()
          }
          Resource.Status.SUCCESS -> {
            Timber.d("SUCCESS: submittedVideos")
            mainActivity.hideLoading()
            val response = data.data
            if (response != null && response.isNotEmpty()) {
              submittedVideos.clear()
              submittedVideos.addAll(data.data!!)
              binding.pastVideoBox.visibility = View.VISIBLE
              loadRecordResult()
            } else {
              mainActivity.runOnUiThread { Toast.makeText(context, R.string.YouHaveNotSubmitAnyVideo, LENGTH_LONG).show() }
            }
          }
          Resource.Status.ERROR -> {
            Timber.d("Error: submittedVideos %s", data.code)
            mainActivity.hideLoading()
            // A 401 shows the session-expired toast and then logs the user out; any other code is
            // appended to the message, e.g. "...500".
            if (data.code == 401) {
              try {
                mainActivity.runOnUiThread { Toast.makeText(mainActivity, R.string.SessionExpired, LENGTH_LONG).show() }
              } catch (ignored: Exception) {
                ignored.printStackTrace()
              }
              mainActivity.logoutAction()
            } else {
              mainActivity.runOnUiThread { Toast.makeText(context, getString(R.string.ServerReturn) + data.code, LENGTH_LONG).show() }
            }
          }
          else -> {}
        }
      }
    }
  }

  private fun loadRecordResult() {
    if (submissionAdapter == null) {
      submissionAdapter = SubmittedVideoListAdapter()
      binding.submissionRecyclerView.adapter = submissionAdapter
    } else {
      submissionAdapter!!.notifyDataSetChanged()
    }
  }

  fun playHLS(v: View, attachment: Attachment?) {
    try {
      Timber.e("playHLS")
      // For an MP4 stream it plays attachment.url, not streamUrl. For m3u8 it writes the key file
      // and plays streamUrl. Anything else only shows a toast. A null attachment or missing key
      // throws, and the catch below turns that into a printed trace.
      if (attachment!!.type.contains("video") && attachment.streamUrl?.contains(".mp4") == true) {
        playVideo(v, attachment.url, attachment.name)
      } else if (attachment.type.contains("video") && attachment.streamUrl != null && attachment.streamUrl!!.contains(".m3u8")) {
        // The HLS key file holds the decoded key, cut or padded to 16 bytes
        val decodedKey = Base64.decode(attachment.key!!.toByteArray(), 0)
        // A 24-byte decoded key keeps its first 16 bytes; a 10-byte key gets 6 zero bytes
        // appended.
        val shortKey = java.util.Arrays.copyOf(decodedKey, 16)
        FileUtil.byteToFile(shortKey, FileUtil.hlsKeyFile)
        playVideo(v, attachment.streamUrl, attachment.name)
      } else {
        Toast.makeText(mainActivity, R.string.VideoIsNotYetReadyPlsWait, LENGTH_LONG).show()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun videoFileSelect() {
    val intent1 = Intent(requireActivity(), MyVideoPickActivity::class.java)
    intent1.putExtra("IsNeedCamera", false)
    // The picker is limited to mp4 files, at most 5, with no camera. It starts from the activity
    // with request code 512, the code that onActivityResult copies files for.
    intent1.putExtra("MaxNumber", 5)
    intent1.putExtra("Suffix", arrayOf("mp4"))
    requireActivity().startActivityForResult(intent1, 512)
  }

  private fun delVideo() {
    // Deletes each listed file directly and then posts the event so updateVideoList re-reads the
    // folder.
    for (file in videoFiles) {
      file.delete()
    }
    EventBus.getDefault().post(OnVideoCaptureEvent())
  }

  private fun startVideoCam() {
    // The name is seconds since the epoch; for example, 1234567890123 ms gives "1234567890.mp4".
    val videoFile = File(videoFolder, "${System.currentTimeMillis() / 1000}.mp4").path
    val cameraDialog = VideoCameraDialog(videoFile)
    cameraDialog.show(parentFragmentManager, "Camera")
  }

  private fun submitVideoBtn() {
    // Checks the network first; only when connected is an empty list reported as having nothing to
    // submit.
    if (NetworkUtil.isConnectedOrConnecting(mainActivity)) {
      if (videoFiles.size > 0) {
        submitVideo()
      } else {
        Toast.makeText(mainActivity, R.string.YouDoNotHaveAnyVideoFileReadyForSubmission, LENGTH_LONG).show()
      }
    } else {
      RoundedMaterialDialogUtil.connectionFail(mainActivity)
    }
  }

  fun submitVideo() {
    // Removes the head of the list before uploading it. On success the file is deleted,
    // updateVideoList rebuilds the list from disk and this method runs again. The chain ends with
    // an empty list, which hides the loading view.
    if (videoFiles.size > 0) {
      val videoFile = videoFiles.removeAt(0)
      mainActivity.runOnUiThread { mainActivity.showCancellableLoadingForVideo(videoFile.name) }
      try {
        // The whole file is read into memory before upload.
        val stream = FileInputStream(videoFile.path).use { fileInputStream -> fileInputStream.readBytes() }
        // The old path sends bytes converted by convertEncryptByteArray with secureHeader; the
        // other path sends the raw bytes through the view model with a video header.
        if (mainActivity.useOldNetworkFunction) {
          val initialText: Call<BaseResponse>? = APIService.get().SubmitVideo(mainActivity.secureHeader, item.contentId, mainActivity.convertEncryptByteArray(stream))
          mainActivity.getOldResponseCode(initialText) { data ->
            when (data.status) {
              Resource.Status.LOADING -> { Timber.d("LOADING: submitVideoQuestion") }
              Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: submitVideoQuestion")
                FileUtil.deleteFolder(videoFile)
                updateVideoList()
                submitVideo()
              }
              // Any error stops the chain. The failed file was only removed from the list, not
              // from disk, so it returns on the next refresh.
              Resource.Status.ERROR -> {
                Timber.d("Error: submitVideoQuestion %s", data.code)
                when (data.code) {
                  401 -> {
                    try {
                      mainActivity.runOnUiThread {
                        mainActivity.hideCancellableLoadingForVideo()
                        Toast.makeText(mainActivity, R.string.SessionExpired, LENGTH_LONG).show()
                      }
                    } catch (ignored: Exception) {
                      ignored.printStackTrace()
                    }
                    mainActivity.logoutAction()
                  }
                  // A 422 shows a dialog whose callback closes this fragment.
                  422 -> {
                    mainActivity.runOnUiThread {
                      mainActivity.hideCancellableLoadingForVideo()
                      RoundedMaterialDialogUtil.errorDialog(mainActivity, getString(R.string.SubmissionIsDisabledForThisActivity)) {
                        close()
                      }
                    }
                  }
                  else -> mainActivity.runOnUiThread { mainActivity.hideCancellableLoadingForVideo(); RoundedMaterialDialogUtil.errorDialog(mainActivity, getString(R.string.ServerReturn_) + data.code) }
                }
              }
              else -> {}
            }
          }
        } else {
          val observable = pruViewModel.submitVideoQuestion(HeaderBuilder.secureVideoHeader(mainActivity), item.contentId, stream)
          observable.observe(viewLifecycleOwner) { data ->
            when (data.status) {
              Resource.Status.LOADING -> { Timber.d("LOADING: submitVideoQuestion") }
              Resource.Status.SUCCESS -> {
                Timber.d("SUCCESS: submitVideoQuestion")
                FileUtil.deleteFolder(videoFile)
                updateVideoList()
                submitVideo()
              }
              Resource.Status.ERROR -> {
                Timber.d("Error: submitVideoQuestion %s", data.code)
                when (data.code) {
                  401 -> {
                    try { mainActivity.runOnUiThread { mainActivity.hideCancellableLoadingForVideo(); Toast.makeText(mainActivity, R.string.SessionExpired, LENGTH_LONG).show() }
                    } catch (ignored: Exception) { ignored.printStackTrace() }
                    mainActivity.logoutAction() }
                  422 -> { mainActivity.runOnUiThread { mainActivity.hideCancellableLoadingForVideo(); RoundedMaterialDialogUtil.errorDialog(mainActivity, getString(R.string.SubmissionIsDisabledForThisActivity)) { close() } } }
                  else -> { mainActivity.runOnUiThread { mainActivity.hideCancellableLoadingForVideo(); RoundedMaterialDialogUtil.errorDialog(mainActivity, getString(R.string.ServerReturn_) + data.code) }
                  }
                }
              }
              else -> {}
            }
          }
        }
      } catch (e: Exception) {
        // A read or call failure also stops the chain and hides the loading view; the file stays
        // on disk.
        e.printStackTrace()
        mainActivity.runOnUiThread { mainActivity.hideCancellableLoadingForVideo() }
      }
    } else {
      mainActivity.runOnUiThread { mainActivity.hideCancellableLoadingForVideo() }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only RESULT_OK results are handled. Code 611 only refreshes; 512 copies each picked file
    // into videoFolder under its own name; 612 resolves the returned URI to a path and copies that
    // file.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 611) {
        EventBus.getDefault().post(OnVideoCaptureEvent())
      } else if (requestCode == 512) {
        // A null intent or a missing extra skips the copy, but the refresh event is still posted.
        data?.getParcelableArrayListExtra<VideoFile>("ResultPickVideo")?.forEach { FileUtil.copy(File(it.path), File(videoFolder, File(it.path).name)) }
        EventBus.getDefault().post(OnVideoCaptureEvent())
      } else if (requestCode == 612) {
        val uri = data!!.data
        Timber.e("VideoPath:%s", uri.toString())
        Timber.e("Path:%s", uri?.path)
        if (uri != null) {
          val path = FileUtil.getPath(mainActivity, uri)
          if (path != null) {
            val file = File(path)
            FileUtil.copy(file, File(videoFolder, file.name))
            EventBus.getDefault().post(OnVideoCaptureEvent())
          }
        }
      }
    }
  }

  fun close() {
    // Pops the back stack of parentFragmentManager; it is used by the back button and after a 422
    // dialog.
    parentFragmentManager.popBackStack()
  }

  override fun onDestroy() {
    // Converter removal and the screen flag share one try, so an exception from remove also skips
    // clearing the flag.
    try {
      VideoConverter.remove()
      mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Reset here and in onPause, so the flag is false once this fragment is paused or destroyed.
    LessonInfoFrag.playing = false
    webServer!!.stop()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    LessonInfoFrag.playing = false
  }

  /**
   * Lists the local files by reading videoFiles directly, so it always shows the list's current
   * contents.
   */
  inner class VideoListAdapter : RecyclerView.Adapter<VideoListAdapter.VideoListVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListVH {
      val binding = VideoActivityItemBinding.inflate(layoutInflater, parent, false)
      return VideoListVH(binding)
    }

    override fun onBindViewHolder(holder: VideoListVH, position: Int) {
      holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
      return videoFiles.size
    }

    fun getItem(position: Int): File {
      return videoFiles[position]
    }

    inner class VideoListVH(val binding: VideoActivityItemBinding) : RecyclerView.ViewHolder(binding.root) {
      val mainActivity: PRUMainActivity = this@VideoFrag.mainActivity
      fun bind(item: File) {
        binding.videoFileName.text = item.name
        binding.videoFileName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        binding.root.setOnClickListener { v: View? ->
          playVideo(binding.root, Uri.fromFile(item).toString(), item.name)
        }
        // Delete goes through the event rather than editing videoFiles, so the list and disk are
        // re-read together.
        binding.videoRemoveBtn.setOnClickListener { v: View? ->
          FileUtil.deleteFolder(item)
          EventBus.getDefault().post(OnVideoCaptureEvent())
        }
      }
    }
  }

  /**
   * Lists past submissions from submittedVideos, labelled with createdAtNonNull; a tap hands the
   * attachment to playHLS.
   */
  inner class SubmittedVideoListAdapter : RecyclerView.Adapter<SubmittedVideoListAdapter.SubmissionVideoVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmissionVideoVH {
      val binding = SubmittedVideoItemBinding.inflate(layoutInflater, parent, false)
      return SubmissionVideoVH(binding)
    }

    override fun onBindViewHolder(holder: SubmissionVideoVH, position: Int) {
      holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
      return submittedVideos.size
    }

    fun getItem(position: Int): Video {
      return submittedVideos[position]
    }

    inner class SubmissionVideoVH(val binding: SubmittedVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
      val mainActivity: PRUMainActivity = this@VideoFrag.mainActivity
      fun bind(item: Video) {
        binding.submittedVideoFileName.text = item.createdAtNonNull
        binding.root.setOnClickListener { v: View? -> playHLS(binding.root, item.attachment) }
      }
    }
  }

  /**
   * Sends url and name to PlayActivity and animates the tapped view as a shared element named
   * "IMG_TRANSITION"; url may be a file URI, an MP4 URL or an m3u8 stream URL.
   */
  private fun playVideo(v: View, url: String?, name: String?) {
    val intent = Intent(context, PlayActivity::class.java)
    intent.putExtra("TRANSITION", true)
    intent.putExtra("url", url)
    intent.putExtra("name", name)
    val pair = Pair<View, String>(v, "IMG_TRANSITION")
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(mainActivity, pair)
    ContextCompat.startActivity(mainActivity, intent, options.toBundle())
  }
}
