// Stand-in of the b4xcollections module: the program only declares fields of this type.
package b4j.udxlog_win;

public class b4xcollections {
}
