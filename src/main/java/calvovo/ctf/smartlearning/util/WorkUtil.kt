/*
 * Returns the WorkManager supplied by the application singleton.
 */
package calvovo.ctf.smartlearning.util

import androidx.work.WorkManager
import calvovo.ctf.smartlearning.application.ITrainApplication

object WorkUtil {

    fun get(): WorkManager {
        return ITrainApplication.instance.getWorkManager()
    }
}
