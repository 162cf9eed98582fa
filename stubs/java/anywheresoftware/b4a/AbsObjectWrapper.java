// Stand-in for the B4J runtime class AbsObjectWrapper: a wrapper around one raw object.
package anywheresoftware.b4a;

import java.util.Objects;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T o) {
		object = o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts raw (null allowed) into the wrapper and returns the wrapper. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object ConvertToWrapper(AbsObjectWrapper w, Object raw) {
		w.setObject(raw);
		return w;
	}

	/** Two wrappers are equal when they wrap the same object. */
	@Override
	public boolean equals(Object o) {
		return o instanceof AbsObjectWrapper && Objects.equals(object, ((AbsObjectWrapper<?>) o).object);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(object);
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
