/*
 * A plain empty class whose only information is the type itself.
 */
package calvovo.ctf.smartlearning.events

class SwitchBannerEvent
