#!/usr/bin/env bash
# Starts DawnWeibo as it runs here: the posts server of stubs/ on this machine, then MainActivity in
# Robolectric (Android's host here) with NetworkClient's setting pointing at that server.
# Usage: bash start.sh [PORT] [DATA_FILE]
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-8080}
java stubs/PostsServer.java "$port" "${2:-stubs/posts.jsonl}" &
server=$!
trap 'kill $server' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do kill -0 "$server"; sleep 0.2; done
mvn -B -q test -Dtest=StartApp -Ddawnweibo.baseUrl="http://127.0.0.1:$port/"
