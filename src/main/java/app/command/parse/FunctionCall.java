/*
 * Turns the semicolon-separated "name" field of a JSON result into FunctionCall entries. Each
 * entry gets a numeric type picked by prefix match and an optional list of arguments taken from
 * quoted values in parentheses. parseCalls builds the list, skipping names that match no prefix.
 * handleTidCall takes one entry whose first argument is "tid" and passes the other two values on.
 */
package app.command.parse;

import android.support.v4.media.b_2;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FunctionCall {

    /**
     * Holds the value from the e.a_2.b(7) array whose b_2.b string prefixes the call's name; calls
     * returned by parseCalls never keep the default 1.
     */
    public int type;//命令类型
    /**
     * Null when the name has no parenthesised argument list.
     */
    public String[] args;

    public FunctionCall(int type) {
        this.type = type;
    }

    public static ArrayList<FunctionCall> parseCalls(JSONObject result) {
        ArrayList<FunctionCall> functionCalls = new ArrayList<>();
        if (result == null) {
            return functionCalls;
        }

        // A missing or empty "name" leaves names null, so an empty list is returned.
        String funNames = result.optString("name", "");
        String[] names = null;
        if (!TextUtils.isEmpty(funNames)) {
            names = funNames.split(";");
        }
        if (names == null) {
            return functionCalls;
        }
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.isEmpty(names[i])) {
                continue;
            }
            //默认类型，表示未匹配到任何命令前缀
            int type = 1;
            // The first array value whose prefix matches wins, so array order decides between
            // overlapping prefixes.
            for (int arg : e.a_2.b(7)) {
                if (names[i].startsWith(b_2.b(arg))) {
                    type = arg;
                    break;
                }
            }
            //跳过未匹配的命令
            if (type == 1) {
                continue;
            }

            //添加funcType
            String str = names[i];
            FunctionCall result1 = new FunctionCall(type);
            String[] items = null;
            //添加funcArgs
            ArrayList<String> temps = new ArrayList<>();
            int index = str.indexOf('(');
            int lastIndex = str.lastIndexOf(')');
            if ((index != -1) && (lastIndex != -1) && (lastIndex > index)) {
                String value = str.substring(index + 1, lastIndex);
                // The split keeps trailing empty pieces (limit -1); for name('tid', 'a','b') the
                // inner text splits into 'tid, a and b', and the next step strips the leftover
                // quotes to give tid, a, b.
                items = value.split("' *, *'", -1);
                for (String item : items) {
                    // Removes every single and double quote in the piece, including ones inside
                    // the value, not only those at its edges.
                    item = item.trim().replaceAll("'", "")
                            .replaceAll("\"", "");
                    temps.add(item);
                }
                items = temps.toArray(new String[0]);
            }
            result1.args = items;
            functionCalls.add(result1);
        }
        return functionCalls;
    }

    public static void handleTidCall(FunctionCall call) {
        // Needs exactly three args with "tid" first; a call without an argument list has none.
        // Both values must be non-empty before they are passed on.
        if (call.args == null || call.args.length != 3) return;
        if (TextUtils.equals("tid", call.args[0])) {
            r0.a_2 messageFactory = r0.a_2.a(l0.a_2.a().a);
            if (!TextUtils.isEmpty(call.args[1]) && !TextUtils.isEmpty(call.args[2])) {
                messageFactory.b(call.args[1], call.args[2]);
            }
        }
    }
}
