package calvovo.ctf.smartlearning.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import calvovo.ctf.smartlearning.R
import calvovo.ctf.smartlearning.activity.PRUMainActivity
import calvovo.ctf.smartlearning.application.ITrainApplication
import calvovo.ctf.smartlearning.data.Notification
import calvovo.ctf.smartlearning.databinding.NotificationItemBinding
import calvovo.ctf.smartlearning.fragment.NotificationFrag

import timber.log.Timber

/**
 * Adapter over frag.notifications; the list is read directly, so the fragment must notify this
 * adapter whenever it changes the list.
 */
@SuppressLint("SetTextI18n")
class NotificationAdapter(val frag: NotificationFrag) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    val mainActivity:PRUMainActivity = frag.mainActivity

    private val layoutInflater: LayoutInflater = (frag.layoutInflater)

    /**
     * Every bind rewrites date, colours, text, icon and click listener, because holders are reused
     * for other rows.
     */
    inner class NotificationViewHolder(private val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var notification: Notification
        @SuppressLint("SimpleDateFormat")
        fun bind(notification: Notification) {
            // Kept on the holder so click handlers that receive the holder read the notification
            // it currently shows.
            this.notification = notification
            try {
                val time = ITrainApplication.instance.getJavaDateTimeByString(notification.createdAt)
                // Older than one day shows the date, otherwise the time of day
                val cut:Long = (System.currentTimeMillis() - time.time) - 24*60*60*1000L
                // Positive means older than 24 hours, e.g. created 30 hours ago gives 6 hours
                // positive and shows the date; 2 hours ago gives -22 hours and shows the time.
                binding.notificationDate.text = if(cut>0){
                    ITrainApplication.instance.dayMonthFormat.format(time)
                }else{
                    ITrainApplication.instance.time24Format.format(time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cleared so a recycled row never keeps the previous item's date.
                binding.notificationDate.text = ""
            }
            binding.notificationContent.text = notification.data.title
            // A null readAt marks the item unread.
            if (notification.readAt == null) {
                binding.notificationIn.visibility = View.VISIBLE
                binding.notificationMain.setBackgroundColor(frag.notificationTitleUnread)
            } else {
                binding.notificationIn.visibility = View.GONE
                binding.notificationMain.setBackgroundColor(frag.notificationTitleRead)
            }
            var title = notification.data.title
            var desc = ""
            var imgRes = R.drawable.btn_ranking
            // Fallback that only logs; it stays in place for ReferralNotification, unmatched
            // types, or a branch that throws before replacing it.
            var onClickFunc: View.OnClickListener = View.OnClickListener {
                Timber.d("onClickFunc:" + notification.type)
                Timber.d("notification:%s", notification.toString())
            }
            var isHtml = false
            Timber.d("notification.type: " + notification.type)
            try {
                // Types are matched by substring and the first match wins, so a type containing
                // "Exam" always takes the second branch.
                when {
                    (notification.type.contains("NoticeNotification")) -> {
                        Timber.d("NoticeNotification")
                        val dataTitle = notification.data.title
                        title = getString(R.string.Notice_, dataTitle)
                        desc = getString(R.string.ClickToViewMore)
                        onClickFunc = View.OnClickListener {
                            Timber.d("onClickFunc:" + notification.type)
                            mainActivity.openNotice(dataTitle, notification.data.description)
                        }
                        imgRes = R.drawable.btn_ranking
                    }
                    (notification.type.contains("Exam") || notification.type.contains("AdminAssignment")) -> {
                        Timber.d("Exam||AdminAssignment")
                        isHtml = true
                        desc = notification.data.description
                        onClickFunc = View.OnClickListener {
                            Timber.d("onClickFunc:" + notification.type)
                            mainActivity.openNotice(notification.data.title, notification.data.description)
                        }
                        imgRes = R.drawable.btn_ranking

                    }
                    (notification.type.contains("DiscussionReplyNotification")) -> {
                        Timber.d("DiscussionReplyNotification")
                        val userName = notification.data.user?.name ?: ""
                        val topicName = notification.data.title
                        title = getString(R.string.Topic_, topicName)
                        desc = frag.getString(R.string._repliedYourTopic_, userName, topicName)
                        // Default shows a toast; it is replaced only when the topic and its
                        // discussion are both present.
                        onClickFunc = View.OnClickListener {
                            Timber.d("onClickFunc:" + notification.type)
                            mainActivity.showToast("Can Not Find Topic")

                        }
                        val topic = notification.data.topic
                        if(topic==null){
                            Timber.d("topic:null")
                        }else{
                            val discussion = topic.discussion
                            if(discussion==null){
                                Timber.d("discussion:null")
                            }else{
                                Timber.d("discussion_id:%s", topic.discussionId)
                                // Copies the discussion id onto the topic and writes it back into
                                // the notification data, so openTopic can find it through the
                                // holder.
                                topic.discussionId = discussion.id
                                notification.data.topic = topic
                                onClickFunc = View.OnClickListener {
                                    Timber.d("DiscussionReplyNotification")
                                    // Inside the lambda, this is the view holder, not the
                                    // listener.
                                    frag.openTopic(this)
                                }
                            }
                        }

                        imgRes = R.drawable.btn_question_ask
                    }
                    (notification.type.contains("RecommendedNotification")) -> {
                        Timber.d("RecommendedNotification")
                        val recommender = notification.data.recommender?.name ?: ""
                        val courseTitle = notification.data.course?.title ?: notification.data.title
                        title = getString(R.string.Recommend_, courseTitle)
                        desc = frag.getString(R.string._RecommendedACourse_, recommender, courseTitle)
                        onClickFunc = View.OnClickListener {
                            Timber.d("onClickFunc:" + notification.type)
                            frag.openCourse(this)
                        }
                        imgRes = R.drawable.btn_main_recommend
                    }
                    (notification.type.contains("CourseNotification")) -> {
                        Timber.d("CourseNotification")
                        val courseTitle = notification.data.course?.title ?: notification.data.title
                        title = getString(R.string.Recommend_, courseTitle)
                        desc = frag.getString(R.string._RecommendedACourse_, getString(R.string.Admin), courseTitle)
                        onClickFunc = View.OnClickListener {
                            Timber.d("onClickFunc:" + notification.type)
                            frag.openCourse(this)
                        }
                        imgRes = R.drawable.btn_main_recommend
                    }
                    (notification.type.contains("DiscussionTopicNotification")) -> {
                        Timber.d("DiscussionTopicNotification")
                        val lessonTitle = notification.data.discussion?.lesson?.title ?: ""
                        val topicTitle = notification.data.title
                        title = getString(R.string.Lesson_, lessonTitle)
                        desc = frag.getString(R.string._HasANewQuestion_, lessonTitle, topicTitle)
                        onClickFunc = View.OnClickListener {
                            Timber.d("onClickFunc:" + notification.type)
                            frag.openTopic(this)
                        }
                        imgRes = R.drawable.btn_question_ask
                    }
                    (notification.type.contains("ReferralNotification")) -> {
                        Timber.d("ReferralNotification")
                        title = getString(R.string.YourReferralCodeHasBeenAccepted)
                        desc = getString(R.string.HasUsedYourReferralCodeToRegisterAnAccount, notification.data.description)
                        imgRes = R.drawable.btn_ranking
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setupUI(title, desc, onClickFunc, imgRes, isHtml)
        }

        // Resolved through the activity, whose configuration decides the language.
        private fun getString(@StringRes resId: Int): String {
            return mainActivity.getString(resId)
        }

        // Fills a single format argument in the string resource.
        private fun getString(@StringRes resId: Int, message: String): String {
            return mainActivity.getString(resId, message)
        }

        private fun setupUI(title: String, description: String, onClickFunc: View.OnClickListener, imageResId: Int, isHtml: Boolean) {
            binding.notificationContent.text = title
            // HTML mode applies only to Exam and AdminAssignment on API 24+; every other case goes
            // through the single-argument fromHtml, so plain text is parsed as HTML too.
            if (isHtml && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                binding.notificationDesc.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
            } else {
                try {
                    binding.notificationDesc.text = Html.fromHtml(description)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If parsing fails, the raw description is shown.
                    binding.notificationDesc.text = description
                }
            }
            // Replaces any listener left by an earlier bind.
            binding.notificationMain.setOnClickListener(onClickFunc)
            binding.notificationImage.setBackgroundResource(imageResId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(layoutInflater, parent, false)
        return NotificationViewHolder(binding)

    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // The position must be valid for the same list that getItemCount reports.
        holder.bind(frag.notifications[position])
    }

    override fun getItemCount(): Int = frag.notifications.size

}
