// The project's stand-in for the app's server: quizzes (course, lesson and item quizzes), mock exams and exercises
// with their attempts, over the data in stubs/server/data/quizzes.json. Submissions are graded here from the quiz's
// own answer key; what the app counts itself is not trusted.
package stubs;

import static stubs.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubs.StubServer.ApiError;
import stubs.StubServer.Call;

final class Quizzes {
    private final StubServer server;
    private final JsonObject data;
    /** Graded attempts of mock exams and exercises, oldest first. */
    private final List<JsonObject> attempts = new ArrayList<>();
    /** The one kept submission of a course, lesson or item quiz, by "user/quiz". */
    private final Map<String, JsonObject> submissions = new HashMap<>();

    Quizzes(StubServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(Files.readString(server.pages.resolveSibling("quizzes.json"))).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("mock_attempts")) {
            JsonObject seed = e.getAsJsonObject();
            String[] day = str(seed, "created_at").split(" ");
            attempt(seed.get("mock_exam_id").getAsInt(), str(seed, "user_id"), seed.getAsJsonObject("answers"),
                    LocalDate.now(StubServer.ZONE).plusDays(Integer.parseInt(day[0])) + " " + day[1] + ":00");
        }

        for (JsonElement e : data.getAsJsonArray("submissions")) {
            JsonObject seed = e.getAsJsonObject();
            submission(quizRecord(seed.get("quiz_id").getAsInt()), str(seed, "user_id"), seed.getAsJsonObject("answers"));
        }

        server.route("GET", "quizzes/{id}", true, c -> quiz(quizRecord(intParam(c)), str(c.user, "id"), null));
        server.route("POST", "quizzes/{id}/submit", true, this::submit);
        server.route("GET", "mock_exams", true, this::mockExams);
        server.route("GET", "mock_exams/attempts/{id}", true, this::attemptQuiz);
        server.route("GET", "mock_exams/{id}", true, c -> mockExam(mockRecord(intParam(c)), str(c.user, "id")));
        server.route("GET", "mock_exams/{id}/quiz", true, c -> quiz(quizRecord(mockRecord(intParam(c)).get("quiz_id").getAsInt()), null, null));
        server.route("GET", "mock_exams/{id}/attempts", true, c -> attemptsJson(mockRecord(intParam(c)).get("id").getAsInt(), str(c.user, "id")));
    }

    private static int intParam(Call c) {
        try {
            return Integer.parseInt(c.param("id"));
        } catch (NumberFormatException e) {
            throw new ApiError(404, 404, "Not found");
        }
    }

    // ---- quizzes

    private JsonObject quizRecord(int id) {
        for (JsonElement e : data.getAsJsonArray("quizzes")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such quiz");
    }

    private JsonObject mockOfQuiz(int quizId) {
        for (JsonElement e : data.getAsJsonArray("mock_exams")) if (e.getAsJsonObject().get("quiz_id").getAsInt() == quizId) return e.getAsJsonObject();
        return null;
    }

    private static boolean flag(JsonObject o, String name) { return o.has(name) && o.get(name).getAsBoolean(); }

    /**
     * The Quiz JSON: its questions with choices (each with is_correct; a cloze question's answer in its body) and, for
     * userId, the user's submission. answers (question id -> selected ids) fills each choice's response, as a past
     * attempt shows them.
     */
    private JsonObject quiz(JsonObject q, String userId, JsonObject answers) {
        JsonObject sub = userId == null ? null : submissions.get(userId + "/" + q.get("id"));
        JsonObject out = new JsonObject();
        out.add("id", q.get("id"));
        out.add("title", q.get("title"));
        out.add("passing_marks", q.get("passing_marks"));
        out.addProperty("created_at", "2025-01-06 09:00:00");
        out.addProperty("updated_at", "2025-01-06 09:00:00");
        JsonArray questions = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonObject src = e.getAsJsonObject(), question = new JsonObject(), body = new JsonObject();
            for (String k : new String[] {"id", "type", "content"}) question.add(k, src.get(k));
            JsonArray choices = new JsonArray();
            if (src.has("choices")) {
                Set<Integer> picked = answers == null ? null : selected(answers.get(str(src, "id")));
                int correct = 0;
                for (JsonElement ce : src.getAsJsonArray("choices")) {
                    JsonObject choice = ce.getAsJsonObject().deepCopy();
                    if (!choice.has("remark")) choice.add("remark", JsonNull.INSTANCE);
                    choice.addProperty("question_id", str(src, "id"));
                    if (choice.get("is_correct").getAsBoolean()) correct++;
                    if (picked != null) {
                        JsonObject response = new JsonObject();
                        response.add("id", choice.get("id"));
                        response.addProperty("selected", picked.contains(choice.get("id").getAsInt()));
                        choice.add("response", response);
                    }
                    choices.add(choice);
                }
                body.addProperty("min_choices", 1);
                body.addProperty("max_choices", Math.max(1, correct));
            }
            body.add("answer", src.get("answer"));
            body.add("choices", choices);
            question.add("body", body);
            question.add("choices", choices);
            questions.add(question);
        }
        out.add("questions", questions);
        for (String k : new String[] {"show_per_question", "can_redo", "show_remarks", "show_correct", "show_incorrect"})
            out.addProperty(k, flag(q, k));
        out.addProperty("is_submitted", sub != null);
        out.addProperty("completed", sub != null && sub.get("passed").getAsBoolean());
        out.add("marks", sub == null ? JsonNull.INSTANCE : sub.get("marks"));
        out.addProperty("full_marks", questions.size());
        return out;
    }

    /** The choice ids an answer selects: a JSON array of ids, or the app's {choiceId: true|false} object. */
    private static Set<Integer> selected(JsonElement answer) {
        Set<Integer> ids = new TreeSet<>();
        if (answer == null || answer.isJsonNull()) return ids;
        if (answer.isJsonArray()) for (JsonElement id : answer.getAsJsonArray()) ids.add(id.getAsInt());
        else if (answer.isJsonObject())
            for (Map.Entry<String, JsonElement> m : answer.getAsJsonObject().entrySet())
                if (m.getValue().isJsonPrimitive() && m.getValue().getAsBoolean()) ids.add(Integer.parseInt(m.getKey()));
        return ids;
    }

    /**
     * Marks: one for each question answered right. A multiple-choice question is right when the choices picked are
     * exactly its correct ones (a question with none correct, a poll, scores nothing); a cloze question when the
     * text matches its answer, case and outer spaces aside.
     */
    static int grade(JsonObject quiz, JsonObject answers) {
        int marks = 0;
        for (JsonElement e : quiz.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonElement answer = answers.get(str(q, "id"));
            if (q.has("choices")) {
                Set<Integer> correct = new TreeSet<>();
                for (JsonElement c : q.getAsJsonArray("choices"))
                    if (c.getAsJsonObject().get("is_correct").getAsBoolean()) correct.add(c.getAsJsonObject().get("id").getAsInt());
                if (!correct.isEmpty() && correct.equals(selected(answer))) marks++;
            } else if (answer != null && answer.isJsonPrimitive() && answer.getAsString().trim().equalsIgnoreCase(str(q, "answer"))) {
                marks++;
            }
        }
        return marks;
    }

    /**
     * Grades the answers ({questionId: {choiceId: bool} | "cloze text", marks, time_taken}). A mock exam's or
     * exercise's quiz records a new attempt each time; any other quiz is submitted once (403 after).
     */
    private JsonObject submit(Call c) {
        JsonObject q = quizRecord(intParam(c)), answers = c.json();
        String userId = str(c.user, "id");
        JsonObject mock = mockOfQuiz(q.get("id").getAsInt());
        int marks;
        if (mock != null) {
            marks = attempt(mock.get("id").getAsInt(), userId, answers, StubServer.now()).get("score").getAsInt();
        } else {
            if (submissions.containsKey(userId + "/" + q.get("id"))) throw new ApiError(403, 403, "You have already submitted this quiz");
            marks = submission(q, userId, answers);
        }
        JsonObject out = new JsonObject();
        out.addProperty("passed", marks >= q.get("passing_marks").getAsDouble());
        out.addProperty("marks", Integer.toString(marks));
        out.addProperty("passing_marks", q.get("passing_marks").getAsString());
        return out;
    }

    /** Keeps the user's one submission of the quiz, graded; a pass counts for the lesson or course (Learning). */
    private int submission(JsonObject q, String userId, JsonObject answers) {
        int marks = grade(q, answers);
        JsonObject sub = new JsonObject();
        sub.addProperty("marks", marks);
        sub.addProperty("passed", marks >= q.get("passing_marks").getAsDouble());
        sub.add("answers", answers);
        submissions.put(userId + "/" + q.get("id"), sub);
        if (sub.get("passed").getAsBoolean()) server.learning.quizPassed(userId, q.get("id").getAsInt());
        return marks;
    }

    // ---- mock exams and exercises

    private JsonObject mockRecord(int id) {
        for (JsonElement e : data.getAsJsonArray("mock_exams")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(404, 404, "No such mock exam");
    }

    private JsonObject attempt(int mockId, String userId, JsonObject answers, String at) {
        JsonObject a = new JsonObject();
        a.addProperty("id", attempts.size() + 1);
        a.addProperty("mock_exam_id", mockId);
        a.addProperty("user_id", userId);
        a.addProperty("score", grade(quizRecord(mockRecord(mockId).get("quiz_id").getAsInt()), answers));
        a.addProperty("completed", true);
        a.addProperty("created_at", at);
        a.addProperty("updated_at", at);
        a.add("answers", answers);
        attempts.add(a);
        return a;
    }

    /** The user's attempts of a mock exam (all when mockId < 0), newest first. */
    private List<JsonObject> attempts(int mockId, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : attempts)
            if (userId.equals(str(a, "user_id")) && (mockId < 0 || a.get("mock_exam_id").getAsInt() == mockId)) out.add(0, a);
        return out;
    }

    private JsonArray attemptsJson(int mockId, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : attempts(mockId, userId)) {
            JsonObject json = new JsonObject();
            for (String k : new String[] {"id", "score", "completed", "created_at", "updated_at"}) json.add(k, a.get(k));
            out.add(json);
        }
        return out;
    }

    private boolean passes(JsonObject attempt) {
        return attempt.get("score").getAsDouble()
                >= quizRecord(mockRecord(attempt.get("mock_exam_id").getAsInt()).get("quiz_id").getAsInt()).get("passing_marks").getAsDouble();
    }

    /** MockExam: the record, its quiz (without questions) and the user's attempts, passes and average score. */
    private JsonObject mockExam(JsonObject m, String userId) {
        JsonObject out = new JsonObject();
        for (String k : new String[] {"id", "title", "description", "time_limit", "quiz_id", "created_at"}) out.add(k, m.get(k));
        out.add("updated_at", m.get("created_at"));
        List<JsonObject> mine = attempts(m.get("id").getAsInt(), userId);
        int passed = 0;
        double sum = 0;
        for (JsonObject a : mine) {
            sum += a.get("score").getAsDouble();
            if (passes(a)) passed++;
        }
        out.addProperty("average_score", mine.isEmpty() ? 0 : sum / mine.size());
        out.add("attempts", attemptsJson(m.get("id").getAsInt(), userId));
        out.addProperty("passed", passed);
        JsonObject quiz = quiz(quizRecord(m.get("quiz_id").getAsInt()), null, null);
        quiz.add("questions", new JsonArray());
        quiz.addProperty("full_marks", quizRecord(m.get("quiz_id").getAsInt()).getAsJsonArray("questions").size());
        out.add("quiz", quiz);
        return out;
    }

    /** ?paper (1-5; any other value or none: every paper) and ?exercise=1 for the exercises instead of the mock exams. */
    private JsonArray mockExams(Call c) {
        String paper = c.query.get("paper");
        boolean exercise = "1".equals(c.query.get("exercise"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("mock_exams")) {
            JsonObject m = e.getAsJsonObject();
            boolean anyPaper = paper == null || !paper.matches("[1-5]");
            if (flag(m, "exercise") == exercise && (anyPaper || paper.equals(m.get("paper").getAsString()))) out.add(mockExam(m, str(c.user, "id")));
        }
        return out;
    }

    /** A past attempt of the caller's: the mock exam's quiz with the answers given. */
    private JsonObject attemptQuiz(Call c) {
        int id = intParam(c);
        for (JsonObject a : attempts)
            if (a.get("id").getAsInt() == id && str(c.user, "id").equals(str(a, "user_id")))
                return quiz(quizRecord(mockRecord(a.get("mock_exam_id").getAsInt()).get("quiz_id").getAsInt()), null, a.getAsJsonObject("answers"));
        throw new ApiError(404, 404, "No such attempt");
    }

    /** MockExamStats over the user's attempts; passed: score at least the quiz's passing marks. */
    JsonObject stats(String userId) {
        List<JsonObject> mine = attempts(-1, userId);
        int passed = 0;
        double sum = 0;
        for (JsonObject a : mine) {
            sum += a.get("score").getAsDouble();
            if (passes(a)) passed++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_attempts", mine.size());
        out.addProperty("passed_attempts", passed);
        out.addProperty("average_score", mine.isEmpty() ? 0 : Math.round(sum / mine.size() * 10) / 10.0);
        return out;
    }
}
