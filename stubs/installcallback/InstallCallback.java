package installcallback;

import installdata.InstallData;

/**
 * Stand-in for the install-attribution SDK's callback.
 */
public interface InstallCallback {
    void onInstall(InstallData installData);
}
