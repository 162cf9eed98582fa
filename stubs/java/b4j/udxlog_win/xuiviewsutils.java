// Stand-in of the xuiviewsutils module: the program only declares fields of this type.
package b4j.udxlog_win;

public class xuiviewsutils {
}
