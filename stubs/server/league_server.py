"""Stand-in for the league API server: a small working replacement serving the
endpoints the app calls, computed from league.json.

Usage: python3 league_server.py [port]   (port 0 = any free port)
Binds 127.0.0.1, prints "PORT <n>", then serves GET /league-eng/league/index.php/api/<endpoint>.
Match times are offsets (minutes) from the moment the server starts; status, minute,
scores, table and top scorers are computed from the clock at each request.
"""
import json
import os
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

START = time.time()
PREFIX = "/league-eng/league/index.php/api/"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "league.json"), encoding="utf-8") as f:
    DB = json.load(f)
CLUBS = {str(c["id"]): c for c in DB["clubs"]}
MATCHES = sorted(DB["matches"], key=lambda m: (m["offset"], m["id"]))
BY_ID = {str(m["id"]): m for m in MATCHES}
DEVICES = {}
LOCK = threading.Lock()


class ApiError(Exception):
    """A bad request: answered with the error envelope."""


def kickoff(m):
    return START + m["offset"] * 60


def state(m, now):
    """(status, current minute, visible events) of match m at time now."""
    elapsed = int((now - kickoff(m)) // 60)  # floored whole minutes
    if elapsed < 0:
        return "0", 0, []
    events = sorted(m.get("events", []), key=lambda e: (e["minute"], e["id"]))
    if elapsed < 110:
        minute = max(1, min(elapsed, 90))
        return "1", minute, [e for e in events if e["minute"] <= minute]
    return "2", 90, events


def goal_side(m, e):
    """0 for a home goal, 1 for an away goal, None if the event is not a goal."""
    if e["type"] in ("1", "5"):
        return 0 if e["clubId"] == m["home"] else 1
    if e["type"] == "4":  # own goal counts for the other club
        return 1 if e["clubId"] == m["home"] else 0
    return None


def score(m, events):
    s = [0, 0]
    for e in events:
        side = goal_side(m, e)
        if side is not None:
            s[side] += 1
    return s


def match_obj(m, now):
    status, _, events = state(m, now)
    h, a = score(m, events)
    return {"id": str(m["id"]), "home": str(m["home"]), "away": str(m["away"]),
            "stadium": CLUBS[str(m["home"])]["stadium"], "time": str(int(kickoff(m))),
            "status": status, "homeScore": str(h), "awayScore": str(a), "round": str(m["round"])}


def current_round(now):
    for m in MATCHES:
        if state(m, now)[0] != "2":
            return m["round"]
    return MATCHES[-1]["round"]


def match_list(now, club="0", rnd=None):
    """Matches of club ("0" = every club) in round rnd ("0" = current, None = every round)."""
    if rnd == "0":
        rnd = str(current_round(now))
    return [match_obj(m, now) for m in MATCHES if rnd in (None, str(m["round"]))
            and club in ("0", str(m["home"]), str(m["away"]))]


def table(now):
    rows = {cid: dict(played=0, win=0, draw=0, lose=0, gf=0, ga=0) for cid in CLUBS}
    for m in MATCHES:
        status, _, events = state(m, now)
        if status != "2":
            continue
        goals = score(m, events)
        for side, cid in enumerate((str(m["home"]), str(m["away"]))):
            r, f, a = rows[cid], goals[side], goals[1 - side]
            r["played"] += 1
            r["gf"] += f
            r["ga"] += a
            r["win" if f > a else "lose" if f < a else "draw"] += 1
    out = []
    for cid, r in rows.items():
        c = CLUBS[cid]
        out.append({"id": cid, "name": c["name"], "image": c["image"], "played": r["played"],
                    "win": r["win"], "draw": r["draw"], "lose": r["lose"], "gDiff": r["gf"] - r["ga"],
                    "mgFor": r["gf"], "mgAgainst": r["ga"], "point": 3 * r["win"] + r["draw"]})
    out.sort(key=lambda r: (-r["point"], -r["gDiff"], -r["mgFor"], r["name"]))
    return [{k: str(v) for k, v in r.items()} for r in out]


def top_scores(now):
    goals = {}
    for m in MATCHES:
        for e in state(m, now)[2]:
            if e["type"] in ("1", "5"):
                key = (e["player"], str(e["clubId"]))
                goals[key] = goals.get(key, 0) + 1
    ranked = sorted(goals.items(), key=lambda kv: (-kv[1], kv[0][0]))
    return [{"id": str(i + 1), "player": p, "goal": str(n), "club": c} for i, ((p, c), n) in enumerate(ranked)]


def match_detail(m, now):
    obj = {"id": str(m["id"]), "minute": str(state(m, now)[1])}
    obj.update((k, v) for k, v in match_obj(m, now).items() if k not in ("id", "round"))
    return obj


def events_of(m, now):
    out, s = [], [0, 0]
    for e in state(m, now)[2]:
        side = goal_side(m, e)
        if side is not None:
            s[side] += 1
        out.append({"id": str(e["id"]), "matchId": str(m["id"]), "clubId": str(e["clubId"]),
                    "minute": str(e["minute"]), "type": e["type"],
                    "score": "1" if e["type"] in ("1", "4", "5") else "2",
                    "currentScore": "%d - %d" % (s[0], s[1]), "player": e["player"]})
    return out


def device(gcm, status=None, clubs=None):
    with LOCK:
        rec = DEVICES.setdefault(gcm, {"gcmId": gcm, "status": "0", "clubs": ""})
        if status is not None:
            rec["status"], rec["clubs"] = status, clubs
        return dict(rec)


def news():
    items = sorted(DB["news"], key=lambda n: -n["created"])
    return [{"id": str(n["id"]), "title": n["title"], "description": n["description"], "content": n["content"],
             "author": n["author"], "image": n["image"], "dateCreated": str(int(START + n["created"] * 60))}
            for n in items]


def handle(endpoint, q):
    """Data for one API call; raises ApiError for a bad request."""
    now = time.time()

    def arg(name):
        if name not in q:
            raise ApiError("missing parameter: " + name)
        return q[name]

    def match(name):
        m = BY_ID.get(arg(name))
        if m is None:
            raise ApiError("unknown match: " + q[name])
        return m

    if endpoint == "showClubList":
        return table(now)
    if endpoint == "showTopScores":
        return top_scores(now)
    if endpoint == "showMatchListByRound":
        return match_list(now, rnd=arg("roundId"))
    if endpoint == "showMatchListByClub":
        return match_list(now, club=arg("clubId"))
    if endpoint == "showMatchListByClubAndRound":
        return match_list(now, club=arg("clubId"), rnd=arg("roundId"))
    if endpoint == "showMatchDetail":
        return match_detail(match("matchId"), now)
    if endpoint == "showEvents":
        return events_of(match("matchId"), now)
    if endpoint == "showLineup":
        m = match("matchId")
        return [{"id": str(p["id"]), "matchId": str(m["id"]), "clubId": str(p["clubId"]), "position": p["position"],
                 "number": str(p["number"]), "name": p["name"]} for p in DB["lineups"].get(str(m["id"]), [])]
    if endpoint == "getOdds":
        return [dict(o) for o in DB["odds"].get(str(match("id")["id"]), [])]
    if endpoint == "deviceRegister":
        return device(arg("gcmId"))
    if endpoint == "notificationStatus":
        return device(arg("gcmId"), arg("status"), arg("clubs"))
    if endpoint == "showNews":
        return news()
    raise ApiError("unknown endpoint: " + endpoint)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        code = 200
        if not url.path.startswith(PREFIX):
            code, body = 404, {"status": "error", "data": "not found: " + url.path}
        else:
            q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
            try:
                body = {"status": "success", "data": handle(url.path[len(PREFIX):].strip("/"), q)}
            except ApiError as e:
                body = {"status": "error", "data": str(e)}
        raw = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()
