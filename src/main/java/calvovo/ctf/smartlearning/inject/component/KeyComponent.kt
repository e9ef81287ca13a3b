/*
 * A Dagger component over KeytoolModule that declares no provision or inject methods.
 */
package calvovo.ctf.smartlearning.inject.component

import calvovo.ctf.smartlearning.inject.module.KeytoolModule
import dagger.Component

@Component(modules = [KeytoolModule::class])
interface KeyComponent
