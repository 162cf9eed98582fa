// Stand-in for the class JavaObject: reflective calls on a raw object, and interface proxies raising events.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import javafx.application.Platform;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Calls the public method name (static ones too) whose parameters take args; null args = none. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		Object[] a = args == null ? new Object[0] : args;
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			if (!Modifier.isPublic(c.getModifiers())) continue;
			for (Method m : c.getMethods())
				if (m.getName().equals(name) && fits(m.getParameterTypes(), a)) return m.invoke(o, a);
		}
		throw new NoSuchMethodException(o.getClass().getName() + "." + name);
	}

	private static boolean fits(Class<?>[] types, Object[] a) {
		if (types.length != a.length) return false;
		for (int i = 0; i < a.length; i++) {
			Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (a[i] == null ? types[i].isPrimitive() : !t.isInstance(a[i])) return false;
		}
		return true;
	}

	/** Value of the field name of the wrapped object, searched in its class and superclasses. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = getObject().getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(getObject());
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), GetField(name));
	}

	/**
	 * A proxy implementing interfaceName: each call raises eventName_Event(method name, args) on ba
	 * and returns the sub's value (defaultReturn when it returns null). Calls off the FX thread are
	 * posted to it and return defaultReturn.
	 */
	public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturn) throws Exception {
		Class<?> i = Class.forName(interfaceName);
		String ev = eventName.toLowerCase() + "_event";
		return Proxy.newProxyInstance(i.getClassLoader(), new Class<?>[] {i}, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class) {
				switch (m.getName()) {
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default: return interfaceName + " proxy " + eventName;
				}
			}
			Object[] a = args == null ? new Object[0] : args;
			// Only calls from other threads are posted. On the FX thread the sub runs at once and
			// its value is returned. B4J's own CreateEventFromUI always posts the event and
			// returns DefaultReturn.
			if (!Platform.isFxApplicationThread()) {
				ba.raiseEventFromUI(proxy, ev, m.getName(), a);
				return defaultReturn;
			}
			Object r = ba.raiseEvent(proxy, ev, m.getName(), a);
			return r == null ? defaultReturn : r;
		});
	}
}
