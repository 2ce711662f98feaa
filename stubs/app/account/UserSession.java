// Stand-in for the sign-in and purchase services, which are not rebuilt here: nobody is signed in
// and nothing is bought until a test's own call sets it.
package app.account;

import androidx.lifecycle.MutableLiveData;

public final class UserSession {
    public final MutableLiveData<Boolean> response = new MutableLiveData<>();
    private String uid;
    private boolean premium;

    public boolean isLoggedIn() {
        return uid != null;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setUid(String uid) {
        this.uid = uid;
        response.setValue(isLoggedIn());
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
        response.setValue(premium);
    }
}
