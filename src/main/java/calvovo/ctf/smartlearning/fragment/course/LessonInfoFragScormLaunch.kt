/*
 * Logs each getScormPlayer Resource status through Timber, adding the code on ERROR and ignoring
 * any other status.
 */
package calvovo.ctf.smartlearning.fragment.course

import calvovo.ctf.smartlearning.util.Resource

import timber.log.Timber

internal object scormLaunch: Function1<Resource<*>, Unit> {
override fun invoke( it: Resource<*> ) {
when (it.status) {
Resource.Status.LOADING -> Timber.d("LOADING: getScormPlayer")
Resource.Status.SUCCESS -> Timber.d("SUCCESS: getScormPlayer")
Resource.Status.ERROR -> {
Timber.d("Error: getScormPlayer %s",it.code)
}
else -> {}
}
}
}
