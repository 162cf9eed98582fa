// Stand-in for the B4J runtime interface B4AClass: base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	/** Class modules extend this; innerInitialize puts their own FxBA into ba. */
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
