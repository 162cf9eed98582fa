// Stand-in for the B4J runtime class List: a wrapper around a java.util.List holding raw objects.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<>());
	}

	/** Adopts the other list's items (replaces anything added before). */
	public void Initialize2(List other) {
		setObject(other.getObject());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public void Clear() {
		getObject().clear();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	/** Numbers by value, everything else by its text. */
	private static int compare(Object a, Object b, boolean ignoreCase) {
		if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		return ignoreCase ? String.valueOf(a).compareToIgnoreCase(String.valueOf(b)) : String.valueOf(a).compareTo(String.valueOf(b));
	}

	private void sort(Comparator<Object> c, boolean ascending) {
		getObject().sort(ascending ? c : c.reversed());
	}

	public void Sort(boolean ascending) {
		sort((a, b) -> compare(a, b, false), ascending);
	}

	public void SortCaseInsensitive(boolean ascending) {
		sort((a, b) -> compare(a, b, true), ascending);
	}

	/** Sorts custom-type items by their public field. */
	public void SortTypeCaseInsensitive(String field, boolean ascending) {
		sort(Comparator.comparing(o -> {
			try {
				return o.getClass().getField(field).get(o);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}, (a, b) -> compare(a, b, true)), ascending);
	}
}
