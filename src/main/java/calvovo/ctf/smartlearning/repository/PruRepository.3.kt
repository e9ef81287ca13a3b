package calvovo.ctf.smartlearning.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import calvovo.ctf.smartlearning.data.Banner
import calvovo.ctf.smartlearning.data.CheckIn
import calvovo.ctf.smartlearning.data.Course
import calvovo.ctf.smartlearning.data.HighlightSection
import calvovo.ctf.smartlearning.data.RankingList
import calvovo.ctf.smartlearning.data.Trainee
import calvovo.ctf.smartlearning.data.User
import calvovo.ctf.smartlearning.repository.remote.PruRemoteRepository
import calvovo.ctf.smartlearning.util.Resource
import okhttp3.RequestBody

/*
 * Wraps requests to the remote repository in live data through baseEmit.
 */
class PruRepository private constructor(
    private val remote: PruRemoteRepository
) : Repository() {

    //main

    fun getMainPageBanner(): LiveData<Resource<List<Banner>>> {
        return baseEmit {
            remote.getMainPageBanner()
        }
    }

    fun getOnlineHighlight(): LiveData<Resource<List<HighlightSection>>> {
        return baseEmit {
            remote.getHighlights()
        }
    }

    fun getEnrolledCourse(): LiveData<Resource<List<Course>>> {
        return baseEmit {
            remote.getEnrolledCourse()
        }
    }

    fun getLatestCourse(): LiveData<Resource<List<Course>>> {
        return baseEmit {
            remote.getLatestCourse()
        }
    }

    fun getRecommendCourse(): LiveData<Resource<List<Course>>> {
        return baseEmit {
            remote.getRecommendCourse()
        }
    }

    fun getRankingCourse(): LiveData<Resource<RankingList>> {
        return baseEmit {
            remote.getRankingCourse()
        }
    }

    //trainees

    fun trainees(): LiveData<Resource<List<Trainee>>> {
        return baseEmit {
            remote.trainees()
        }
    }

    fun cancelTraineeOfflineCourse(traineeID: Long, params: RequestBody): LiveData<Resource<JsonObject>> {
        return baseEmit {
            remote.cancelTraineeOfflineCourse(traineeID, params)
        }
    }

    //users

    fun logout(params: RequestBody): LiveData<Resource<String>> {
        return baseEmit {
            remote.logout(params)
        }
    }

    fun patchCurrentUser(params: RequestBody): LiveData<Resource<String>> {
        return baseEmit {
            remote.patchCurrentUser(params)
        }
    }

    fun getAssignAdmins(): LiveData<Resource<List<User>>> {
        return baseEmit {
            remote.getAssignAdmins()
        }
    }

    fun checkInCurrentUser(): LiveData<Resource<CheckIn>> {
        return baseEmit {
            remote.checkInCurrentUser()
        }
    }

    fun currentUserCheckInDay(): LiveData<Resource<CheckIn>> {
        return baseEmit {
            remote.currentUserCheckInDay()
        }
    }

    /**
     * The constructor is private, so this is the only way to create the repository. The remote is
     * fixed at first creation, and every later call returns that same instance.
     */
    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: PruRepository? = null

        fun getInstance(): PruRepository =
                instance ?: synchronized(this) {
                    // Check again under the lock, because another thread may have built the
                    // instance while this one waited. Without this check, two repositories could
                    // be created.
                    instance ?: PruRepository(
                            PruRemoteRepository.getInstance()
                    ).also { instance = it }
                }
    }
}
