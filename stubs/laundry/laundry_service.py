#!/usr/bin/env python3
"""Stand-in for the laundry service, which can't be reached here.

Serves GET /washapp/json_abfrage.php on loopback, in the JSON the app's laundry model parses,
from the departments and machines in laundry_service.json (or the file given with --data). Each
machine there may have "runsUntil" (HH:MM, today); at each request a machine whose time is still
ahead is running, with the minutes left as its expected free time.

    python3 stubs/laundry/laundry_service.py [--port 8099] [--data FILE]
"""
import argparse
import datetime
import json
import math
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit


def machine_info(runs_until, now):
    if runs_until:
        hour, minute = map(int, runs_until.split(':'))
        left = (now.replace(hour=hour, minute=minute, second=0, microsecond=0) - now).total_seconds()
        if left > 0:
            return {'stateRunning': True, 'expectedFreeTime': math.ceil(left / 60)}
    return {'stateRunning': False, 'expectedFreeTime': 0}


def answer(data, now):
    departments = []
    for department in data['departments']:
        machines = [{'id': m['id'], 'automatennr': m['automatennr'], 'description': m['description'],
                     'machineInfo': machine_info(m.get('runsUntil'), now)}
                    for m in department['washmachines']]
        departments.append({'id': department['id'], 'adress': department['adress'],
                            'description': department['description'], 'washmachines': machines})
    return {'state': 'NoError', 'departments': departments}


def main():
    parser = argparse.ArgumentParser(description='Stand-in for the laundry service.')
    parser.add_argument('--port', type=int, default=8099)
    parser.add_argument('--data', default=__file__.rsplit('/', 1)[0] + '/laundry_service.json')
    args = parser.parse_args()

    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            if urlsplit(self.path).path != '/washapp/json_abfrage.php':
                self.send_error(404)
                return
            with open(args.data, encoding='utf-8') as f:
                body = json.dumps(answer(json.load(f), datetime.datetime.now())).encode('utf-8')
            self.send_response(200)
            self.send_header('Content-Type', 'application/json; charset=utf-8')
            self.send_header('Content-Length', str(len(body)))
            self.end_headers()
            self.wfile.write(body)

    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print(f'Laundry service on http://127.0.0.1:{args.port}/', flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
