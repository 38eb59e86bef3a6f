/*
 * Subclasses the push SDK's PushService with no changes, giving the app its own service class.
 */
package uni.UNIE7FC6F0.utils.receiver

import com.igexin.sdk.PushService

class MyPushService : PushService() {

}
