// Stand-in for the mobile client: reads one user command a line on standard input and prints the current form after each.
package kd.bos.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bec.api.IEventServicePlugin;
import kd.bos.bec.model.KDBizEvent;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.control.Control;
import kd.bos.mvc.form.MobileFormView;

public final class ConsoleClient {

    private static final String HELP = "commands: open FORMID [key=value ...] | set FIELD VALUE [ROW] | click KEY | row ENTRY INDEX | f7 FIELD"
            + " | search TEXT | refresh | upload KEY NAME | yes | no | close | event CLASS JSON | show | quit";

    private final Host host;
    private final PrintStream out;

    public ConsoleClient(Host host, PrintStream out) {
        this.host = host;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        ConsoleClient client = new ConsoleClient(Host.start(args.length > 0 ? args[0] : "stubs/data/demo.json"), out);
        out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            out.println("> " + line);
            client.execute(line);
        }
    }

    /** Splits a command line into words; double quotes keep spaces inside a word. */
    static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) {
                    words.add(word.toString());
                    word.setLength(0);
                    any = false;
                }
            } else {
                word.append(c);
                any = true;
            }
        }
        if (any) {
            words.add(word.toString());
        }
        return words;
    }

    public void execute(String line) {
        List<String> w = words(line);
        try {
            run(w, line);
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null && e instanceof IllegalStateException && e.getMessage() == null ? e.getCause() : e;
            out.println("error: " + cause.getClass().getSimpleName() + ": " + cause.getMessage());
            if (System.getProperty("kd.log") != null) {
                e.printStackTrace(out);
            }
        }
        print();
    }

    private MobileFormView form() {
        MobileFormView view = host.current();
        if (view == null) {
            throw new IllegalStateException("no form is open");
        }
        return view;
    }

    private void run(List<String> w, String line) {
        String command = w.get(0);
        switch (command) {
            case "open":
                Map<String, Object> params = new LinkedHashMap<>();
                for (String pair : w.subList(2, w.size())) {
                    int eq = pair.indexOf('=');
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                host.open(w.get(1), params);
                break;
            case "set":
                String value = w.get(2);
                host.setValue(form(), w.get(1), value.equals("-") ? null : value, w.size() > 3 ? Integer.parseInt(w.get(3)) : -1);
                break;
            case "click":
                host.click(form(), w.get(1));
                break;
            case "row":
                host.rowClick(form(), w.get(1), Integer.parseInt(w.get(2)));
                break;
            case "f7":
                List<DynamicObject> rows = host.f7(form(), w.get(1));
                if (rows != null) {
                    out.println("picker " + w.get(1) + " offers " + rows.size() + " rows:");
                    rows.forEach(r -> out.println("  " + r.getPkValue() + "  " + text(r.get("number")) + "  " + text(r.get("name"))));
                }
                break;
            case "search":
                host.search(form(), String.join(" ", w.subList(1, w.size())));
                break;
            case "refresh":
                host.refresh(form());
                break;
            case "upload":
                host.upload(form(), w.get(1), w.get(2));
                break;
            case "yes":
            case "no":
                host.answer(command.equals("yes"));
                break;
            case "close":
                form().close();
                break;
            case "event":
                IEventServicePlugin plugin = (IEventServicePlugin) Host.instantiate(w.get(1));
                String json = line.substring(line.indexOf(w.get(1)) + w.get(1).length()).trim();
                out.println("link: " + plugin.buildUrl(new KDBizEvent(json)));
                break;
            case "show":
                break;
            default:
                out.println(HELP);
        }
    }

    private static String text(Object value) {
        if (value instanceof DynamicObjectCollection) {
            List<String> items = new ArrayList<>();
            for (DynamicObject row : (DynamicObjectCollection) value) {
                Object base = row.get("fbasedataid");
                items.add(text(base != null ? base : row.getValues()));
            }
            return items.toString();
        }
        if (value instanceof Collection || value instanceof Map) {
            return String.valueOf(value);
        }
        String text = Values.toText(value);
        return text == null ? "" : text;
    }

    /** Prints the messages since the last command, a pending dialog, the current form and its new client actions. */
    public void print() {
        for (String message : host.takeMessages()) {
            out.println(message);
        }
        Host.Dialog dialog = host.pendingDialog();
        if (dialog != null) {
            out.println("[dialog] " + dialog.message + " (" + dialog.options + (dialog.buttonNames == null ? "" : " " + dialog.buttonNames)
                    + ") -- answer yes or no");
        }
        MobileFormView view = host.current();
        if (view == null) {
            out.println("(no form open)");
            return;
        }
        FormMeta meta = view.getMeta();
        out.println("== " + view.getFormId() + " ==");
        for (String key : meta.getFields().keySet()) {
            out.println("  " + key + " = " + text(view.getModel().getValue(key)) + (view.isVisible(key) ? "" : "  (hidden)"));
        }
        for (Map.Entry<String, Map<String, String>> entry : meta.getEntries().entrySet()) {
            DynamicObjectCollection rows = view.getModel().getEntryEntity(entry.getKey());
            out.println("  [" + entry.getKey() + "] " + rows.size() + " rows" + (view.isVisible(entry.getKey()) ? "" : "  (hidden)"));
            Control control = view.getControl(entry.getKey());
            for (int i = 0; i < rows.size(); i++) {
                StringBuilder row = new StringBuilder("    " + i + ":");
                for (String field : entry.getValue().keySet()) {
                    boolean hidden = control instanceof CardEntry && !((CardEntry) control).isChildVisible(i, field);
                    row.append(' ').append(field).append('=').append(text(rows.get(i).get(field))).append(hidden ? "(hidden)" : "");
                }
                out.println(row);
            }
        }
        List<String> shown = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        for (String key : meta.getControls().keySet()) {
            if (meta.getEntries().containsKey(key)) {
                continue;
            }
            Control control = view.getControl(key);
            String state = control == null ? null : control.describe();
            if (!view.isVisible(key)) {
                hidden.add(key);
            } else if (state != null) {
                out.println("  " + key + ": " + state);
            } else {
                shown.add(key);
            }
        }
        out.println("  controls: " + shown + (hidden.isEmpty() ? "" : "  hidden: " + hidden));
        view.getClientActions().forEach(action -> out.println("  [client] " + action));
        view.getClientActions().clear();
    }
}
