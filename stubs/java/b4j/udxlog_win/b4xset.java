// Stand-in of the b4xset class: an ordered set of items.
package b4j.udxlog_win;

import anywheresoftware.b4a.objects.collections.List;

public class b4xset {
	public final java.util.LinkedHashSet<Object> _items = new java.util.LinkedHashSet<>();

	/** A new list of the items in insertion order. */
	public List _aslist() {
		List l = new List();
		l.Initialize();
		for (Object o : _items) l.Add(o);
		return l;
	}
}
