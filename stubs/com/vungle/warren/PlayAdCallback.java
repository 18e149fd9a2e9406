// Stand-in for the Vungle SDK's PlayAdCallback, with the members that the screens implement.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {

    void a(String placementId);

    void onError(String placementId, VungleException exception);

    void onAdEnd(String placementId, boolean clicked, boolean completed);

    void b(String placementId);

    void c(String placementId);

    void d(String placementId);

    void e(String placementId);
}
