#!/usr/bin/env python3
"""Stand-in for the Santa videos' server (the santa_video_server setting, http://127.0.0.1:8194/).

The real server can't be had here. This one serves, on this machine, a placeholder clip under each
Santa video's file name, 1.mp4 to 10.mp4: the app's one-second live wallpaper clips live1 to live10.
Run from the project's root: python3 stubs/santavideos/serve.py [port]
"""
import http.server
import os
import sys

CLIPS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "src", "main", "res", "raw")
NAMES = {f"/{n}.mp4": f"live{n}.mp4" for n in range(1, 11)}


class Clips(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path not in NAMES:
            self.send_error(404)
            return
        with open(os.path.join(CLIPS, NAMES[self.path]), "rb") as f:
            data = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "video/mp4")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8194
    http.server.ThreadingHTTPServer(("127.0.0.1", port), Clips).serve_forever()
