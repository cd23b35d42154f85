// Stand-in: the sign-in service, which cannot be had here. It refuses every login unless a test's
// own call has signed a reader in.
package stubs.signin

import com.app.parentapp.logins.ILoginManager
import com.sollario.utilities.Listeners

class SignInStandIn : ILoginManager {
    private var readerId: String? = null

    override val isLoggedIn get() = readerId != null

    /** For tests only: the service signs this reader in. */
    fun signIn(readerId: String) {
        this.readerId = readerId
    }

    override fun login(params: Map<String, Any>, listener: Listeners.CompleteFailedListener) {
        if (readerId == null) listener.onFailed("Sign-in was refused.") else listener.onComplete()
    }

    override fun logout() {
        readerId = null
    }
}
