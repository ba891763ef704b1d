package o.a;

import java.util.HashSet;
import java.util.Set;

public class f0 {

    public final Set<String> a = new HashSet<>();
}
