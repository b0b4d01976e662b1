/*
 * ServiceClient subclass that passes fixed integers and the bundle name to the parent constructor,
 * and whose onCreate ignores the session Bundle.
 */
package v4;

import android.content.Context;
import android.os.Bundle;

import u4.ServiceClient;

public final class VersionedBundleHelper extends ServiceClient {
    public VersionedBundleHelper(Context context, String bundleName) {
        super(context, 65536, 65537, 20121101, bundleName);
    }

    @Override
    public void onCreate(Bundle sessionData) {
    }
}
