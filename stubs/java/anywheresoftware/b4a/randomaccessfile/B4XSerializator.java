// Stand-in for the B4J runtime class B4XSerializator, with its own binary format (see below).
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Format (big endian): a tag byte, then the value. 0 null, 1 String (int length + UTF-8),
 * 2 int, 3 long, 4 double, 5 boolean, 6 byte[] (int length + bytes), 7 float, 8 short, 9 byte,
 * 10 char, 11 map (int size + key/value pairs), 12 list (int size + items), 13 array (component
 * class name + int length + items), 14 custom type (class name + int field count + name/value pairs
 * of its public instance fields). Wrappers are written as their raw object; maps come back as
 * Map.MyMap, lists as ArrayList, and wrapper fields of custom types get a new wrapper around them.
 */
public class B4XSerializator {
	/**
	 * Bytes from this stub follow only the format above, so B4X's own B4XSerializator can't read
	 * them, and this stub can't read its output either.
	 */
	public byte[] ConvertObjectToBytes(Object o) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		write(new DataOutputStream(b), o);
		return b.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] data) throws Exception {
		return read(new DataInputStream(new ByteArrayInputStream(data)));
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(b.length);
		out.write(b);
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	private static void write(DataOutputStream out, Object o) throws IOException {
		if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
		if (o == null) out.writeByte(0);
		else if (o instanceof String) { out.writeByte(1); writeString(out, (String) o); }
		else if (o instanceof Integer) { out.writeByte(2); out.writeInt((Integer) o); }
		else if (o instanceof Long) { out.writeByte(3); out.writeLong((Long) o); }
		else if (o instanceof Double) { out.writeByte(4); out.writeDouble((Double) o); }
		else if (o instanceof Boolean) { out.writeByte(5); out.writeBoolean((Boolean) o); }
		else if (o instanceof byte[]) { out.writeByte(6); out.writeInt(((byte[]) o).length); out.write((byte[]) o); }
		else if (o instanceof Float) { out.writeByte(7); out.writeFloat((Float) o); }
		else if (o instanceof Short) { out.writeByte(8); out.writeShort((Short) o); }
		else if (o instanceof Byte) { out.writeByte(9); out.writeByte((Byte) o); }
		else if (o instanceof Character) { out.writeByte(10); out.writeChar((Character) o); }
		else if (o instanceof java.util.Map) {
			out.writeByte(11);
			out.writeInt(((java.util.Map<?, ?>) o).size());
			for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
				write(out, e.getKey());
				write(out, e.getValue());
			}
		} else if (o instanceof java.util.List) {
			out.writeByte(12);
			out.writeInt(((java.util.List<?>) o).size());
			for (Object item : (java.util.List<?>) o) write(out, item);
		} else if (o.getClass().isArray()) {
			out.writeByte(13);
			writeString(out, o.getClass().getComponentType().getName());
			out.writeInt(Array.getLength(o));
			for (int i = 0; i < Array.getLength(o); i++) write(out, Array.get(o, i));
		} else {
			out.writeByte(14);
			writeString(out, o.getClass().getName());
			java.util.List<Field> fields = new ArrayList<>();
			for (Field f : o.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) fields.add(f);
			out.writeInt(fields.size());
			for (Field f : fields) {
				writeString(out, f.getName());
				try {
					write(out, f.get(o));
				} catch (IllegalAccessException e) {
					throw new IOException(e);
				}
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object read(DataInputStream in) throws Exception {
		switch (in.readByte()) {
			case 0: return null;
			case 1: return readString(in);
			case 2: return in.readInt();
			case 3: return in.readLong();
			case 4: return in.readDouble();
			case 5: return in.readBoolean();
			case 6: { byte[] b = new byte[in.readInt()]; in.readFully(b); return b; }
			case 7: return in.readFloat();
			case 8: return in.readShort();
			case 9: return in.readByte();
			case 10: return in.readChar();
			case 11: {
				Map.MyMap m = new Map.MyMap();
				for (int n = in.readInt(); n > 0; n--) m.put(read(in), read(in));
				return m;
			}
			case 12: {
				java.util.List<Object> l = new ArrayList<>();
				for (int n = in.readInt(); n > 0; n--) l.add(read(in));
				return l;
			}
			case 13: {
				String type = readString(in);
				Class<?> c = type.equals("int") ? int.class : type.equals("double") ? double.class : type.equals("boolean") ? boolean.class
						: type.equals("long") ? long.class : Class.forName(type);
				Object a = Array.newInstance(c, in.readInt());
				for (int i = 0; i < Array.getLength(a); i++) Array.set(a, i, read(in));
				return a;
			}
			default: {
				Class<?> c = Class.forName(readString(in));
				Object o = c.getDeclaredConstructor().newInstance();
				for (int n = in.readInt(); n > 0; n--) {
					Field f = c.getField(readString(in));
					Object v = read(in);
					if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
						AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
						w.setObject(v);
						v = w;
					}
					f.set(o, v);
				}
				return o;
			}
		}
	}
}
