// Stand-in of the B4XCollections module: the program only declares fields of this type.
package b4j.udxlog_win;

public class b4xcollections {
}
