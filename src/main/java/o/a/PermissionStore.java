/*
 * Names of permissions recorded as denied; the HashSet drops repeats.
 */
package o.a;

import java.util.HashSet;
import java.util.Set;

public class PermissionStore {

    public final Set<String> denied = new HashSet<>();
}
