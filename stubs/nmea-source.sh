#!/bin/sh
# Stand-in for the GPS device on the hotspot, which serves NMEA sentences over TCP. It listens on
# 127.0.0.1 only and sends the file's lines to each client, one line a second, over and over.
# Usage: stubs/nmea-source.sh PORT [FILE]   (FILE defaults to stubs/sample-track.nmea; needs socat)
if [ "$1" = "--serve" ]; then
	while :; do
		while IFS= read -r line; do
			printf '%s\r\n' "$line" || exit 0
			sleep 1
		done < "$2"
	done
fi
port=${1:?usage: $0 PORT [FILE]}
file=$(realpath "${2:-$(dirname "$0")/sample-track.nmea}")
exec socat TCP-LISTEN:"$port",bind=127.0.0.1,reuseaddr,fork EXEC:"$(realpath "$0") --serve $file"
