/*
 * Holds app-wide constants in one place: string tags and keys, plus integer request and result
 * codes for quizzes, videos, replies, images, ranking, dialogs, notifications, downloads and
 * logout. Every integer value here is distinct, so code that switches on one of these values
 * cannot mix up two constants. A new code should keep that property.
 */
package calvovo.ctf.smartlearning.util

object CodeName {
    const val COURSE_RECOMMEND = "RecommendCourse"
    const val COURSE_LISTING = "openCourse Listing"
    const val ATTACHMENT_FILE_NAME = "openAttachment"
    const val QUIZ_RETURN = 600
    const val QUIZ_RETURN_KEEP = 601
    const val QUIZ_RETURN_REJECT = 602
    const val QUIZ_RETURN_TO_COURSE = 802
    const val QUIZ_RETURN_TO_LESSON = 803
    const val MOCK_RETURN_TO_DETAIL = 804
    const val EVAL_RETURN = 801
    const val UPDATE_BADGE = 900
    const val OPEN_NOTIFICATION = 901
    const val VIDEO_RETURN = 610
    const val VIDEO_CAPTURE = 611
    const val VIDEO_SELECT_RETURN = 612

    /**
     * Reply codes use the 700 range, apart from the quiz and video 600s and the 800s shared by
     * quiz, mock and eval returns.
     */
    const val REPLY_RETURN_TO_LESSON = 701
    const val REPLY_RETURN_TO_DISCUSSION = 702
    const val REPLY_ATTACHMENT = 703

    const val COURSE_LATEST = "LatestCourse"
    const val COURSE_RANKING = "RankingCourse"
    const val COVER_FILE_NAME = "Cover"
    const val HIGHLIGHT_SECTION = "HighlightSection"
    const val NETWORK_CONNECTIVITY = "NetworkConnectivity"
    const val SEARCH_MODE = "Search Mode"
    const val MOCK_LISTING = "Mock Exam Listing"

    const val CHANGE_COVER = 110
    const val CHANGE_PROFILE_PIC = 111

    const val RANK_CLICK = 11
    const val RANK_LIKE = 12
    const val RANK_RECOMMEND = 13

    const val TRAINEE_INFO_DIALOG = 201

    const val REQUEST_ADD_IMAGE_CAPTURE = 501
    const val REQUEST_ADD_PICK_IMAGE = 502

    /**
     * Profile image codes 301 to 303 and cover image codes 304 to 306 form parallel capture, pick
     * and remove groups, with screen capture next at 307.
     */
    const val REQUEST_IMAGE_CAPTURE = 301
    const val REQUEST_PICK_IMAGE = 302
    const val REQUEST_REMOVE_IMAGE = 303
    const val REQUEST_COVER_IMAGE_CAPTURE = 304
    const val REQUEST_COVER_PICK_IMAGE = 305
    const val REQUEST_COVER_REMOVE_IMAGE = 306
    const val REQUEST_SCREEN_CAPTURE = 307

    const val OFFLINE_DOWNLOAD_RETURN = 100

    const val LOGOUT_CODE = 401
}
