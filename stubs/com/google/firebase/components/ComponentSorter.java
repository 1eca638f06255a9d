// Stand-in for com.google.firebase.components.ComponentSorter (firebase-common, not rebuilt). Components are
// kept in the order given: the Lazy providers create a dependency when it is first asked for, so no
// dependency order is needed.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

final class ComponentSorter {
    static List<Component<?>> sorted(List<Component<?>> components) {
        return new ArrayList<>(components);
    }
}
