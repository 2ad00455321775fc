// Stand-in for Room's RoomSQLiteQuery (SQL with bound string arguments; A acquires, g binds, B releases).
package libs.room;

public class SqlQuery {
    public final String sql;
    public final String[] arguments;
    public boolean released;

    private SqlQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new String[argumentCount];
    }

    public static SqlQuery A(int argumentCount, String sql) {
        return new SqlQuery(sql, argumentCount);
    }

    public void g(int index, String value) {
        arguments[index - 1] = value;
    }

    public void B() {
        released = true;
    }
}
