// Stand-in of the b4xorderedmap class: a map that iterates its keys in the order of its key list.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class b4xorderedmap extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public java.util.ArrayList<Object> _keys = new java.util.ArrayList<>();
	public java.util.HashMap<Object, Object> _map = new java.util.HashMap<>();

	public Object _initialize(BA _ba) {
		ba = _ba;
		_keys.clear();
		_map.clear();
		return this;
	}

	public void _put(Object _key, Object _value) {
		if (!_map.containsKey(_key)) _keys.add(_key);
		_map.put(_key, _value);
	}

	public Object _get(Object _key) {
		return _map.get(_key);
	}

	public int _getsize() {
		return _keys.size();
	}

	/** The live key list: sorting it changes the iteration order of the map. */
	public List _getkeys() {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), _keys);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
